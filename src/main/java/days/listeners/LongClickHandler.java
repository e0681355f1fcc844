/*
 * Long-click handler shared by three adapters, where kind picks both how target and item are cast
 * and what a long press does. Kind 0 opens a day's picture in the picture browser, kind 1 shows a
 * bottom menu for a festival, and any other kind starts dragging a picture row through the
 * screen's ItemTouchHelper.
 */
package days.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ListenerCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.browse.pictureBrowseActivity;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import model.AlbumItem;

import com.lxj.xpopup.core.PopupInfo;

import java.io.File;
import java.util.ArrayList;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * The adapter and holder must be the types that mode expects, because onLongClick casts them
     * unchecked and a mismatch throws ClassCastException on the first long press.
     */
    public LongClickHandler(RecyclerView.Adapter<?> adapter, Object holder, int mode) {
        this.kind = mode;
        this.target = adapter;
        this.item = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch(this.kind) {
            case 0: {
                DayListActivity.DayAdapter dayAdapter = (DayListActivity.DayAdapter) this.target;
                day dayItem = (day) this.item;
                // When the picture file does not exist, the method returns false and leaves the
                // long press unconsumed.
                if (new File(dayItem.getPicture()).exists()) {
                    Intent i = new Intent(dayAdapter.outer, pictureBrowseActivity.class);
                    i.putExtra("path", dayItem.getPicture());
                    dayAdapter.outer.startActivity(i);
                    return true;
                } else {
                    return false;
                }
            }
            case 1: {
                festivalsActivity.FestivalAdapter festivalAdapter = (festivalsActivity.FestivalAdapter) this.target;
                festival festivalItem = (festival) this.item;
                // The two entries, share and add to list, are shown in a bottom dialog;
                // ListenerCallback gets the adapter, the festival and the code 4 to act on the
                // choice.
                ArrayList<AlbumItem> itemList = new ArrayList<>();
                AlbumItem item = new AlbumItem();
                item.title = "分享给朋友";
                itemList.add(item);
                item = new AlbumItem();
                item.title = "添加到列表";
                itemList.add(item);
                BasePopupView dialog = new bottomItemChooseDialog(festivalAdapter.activity, new ListenerCallback(festivalAdapter, festivalItem, 4), itemList);
                dialog.d = new PopupInfo();
                dialog.s();
                return true;
            }
            default: {
                AldeNixActivity_shortcut.PictureAdapter pictureAdapter = (AldeNixActivity_shortcut.PictureAdapter) this.target;
                AldeNixActivity_shortcut.PictureAdapter.PictureViewHolder viewHolder = (AldeNixActivity_shortcut.PictureAdapter.PictureViewHolder) this.item;
                // Returns true after starting the drag, so the long press is consumed.
                pictureAdapter.outer.itemTouchHelper.startDrag(viewHolder);
                return true;
            }
        }
    }
}
