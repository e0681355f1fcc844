/*
 * Routes a long press to one of three actions chosen by an integer code: the event share/add
 * chooser, dragging a picture to reorder it, or a prompt asking whether to hide a tip day on the
 * main list. The owner is always a RecyclerView adapter, but owner and payload are cast per
 * branch, so the code and the object types must match. Every branch returns true, marking the long
 * press as handled.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.HideTipCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callbacks.DispatchCallback;

import app.common.DialogHelper;
import app.common.PayDialog;

import com.lxj.xpopup.core.PopupInfo;

import model.AlbumItem;

/** 根据 actionType 分发长按事件 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    /**
     * Code 0 shows the event chooser, 1 starts a drag, and any other value runs the hide-tip
     * branch.
     */
    public final int actionType;
    public final Object owner;
    public final Object payload;


    public LongClickDispatcher(RecyclerView.Adapter owner, Object payload, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.actionType) {
            case 0:
                BigEventActivity.EventAdapter ownerRef = (BigEventActivity.EventAdapter) this.owner;
                BigEventActivity.EventItem payloadRef = (BigEventActivity.EventItem) this.payload;
                Objects.requireNonNull(ownerRef);
                ArrayList<AlbumItem> arrayList = new ArrayList<>();
                AlbumItem item = new AlbumItem();
                item.title = "分享给朋友";
                arrayList.add(item);
                AlbumItem item2 = new AlbumItem();
                item2.title = "添加到列表";
                arrayList.add(item2);
                // Same two entries as the click chooser, but the choice goes to a DispatchCallback
                // with code 3.
                BasePopupView chooseDialog = new bottomItemChooseDialog(ownerRef.outer, new DispatchCallback(ownerRef, payloadRef,3), arrayList);
                chooseDialog.d = new PopupInfo();
                chooseDialog.s();
                return true;
            case 1:
                AldeNixActivity.PostPictureAdapter pictureAdapter = ((AldeNixActivity.PostPictureAdapter) this.owner);
                AldeNixActivity.PostPictureAdapter.PictureViewHolder pictureViewHolder = (AldeNixActivity.PostPictureAdapter.PictureViewHolder) this.payload;
                // Starts dragging this view holder through the activity's touch helper, so
                // reordering begins on the long press itself.
                pictureAdapter.outer.touchHelper.startDrag(pictureViewHolder);
                return true;
            default:
                MainActivity.MainDayAdapter mainDayAdapter = (MainActivity.MainDayAdapter) this.owner;
                day day = (day) this.payload;
                Objects.requireNonNull(mainDayAdapter);
                // One DialogHelper shows the confirm dialog and is also passed to HideTipCallback
                // along with the adapter and the day.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showConfirmDialogWithTint(mainDayAdapter.activity, PayDialog.getIconColor(), "朝花夕拾", "是否隐藏这个提示？",
                        "隐藏", "取消",
                        new HideTipCallback(mainDayAdapter, day, dialogHelper));
                return true;
        }
    }
}
