/*
 * Handles a long press on a day row in the inbox list: it paints the row with the adapter's
 * pressed color, marks the day at that list position as pressed, and opens a bottom sheet of five
 * actions whose choice goes to ItemChooseCallback. actionType 0 expects a PinnedHolder and hands
 * the callback type 1; any other value expects a NormalHolder and hands type 0. DayTouchListener
 * clears the pressed look when the gesture ends.
 */
package app.callbacks3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.inbox.inboxActivity;

import model.AlbumItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class DayLongClickListener implements android.view.View.OnLongClickListener {
    /**
     * Selects the holder cast and the callback type; it must match the holder's real class, or the
     * cast throws ClassCastException.
     */
    public final int actionType;
    public final Object holder;
    public final inboxActivity.InboxDayAdapter listener;

    public final day dayItem;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
       switch (actionType) {
            case 0:
                inboxActivity.InboxDayAdapter listener = this.listener;
                inboxActivity.InboxDayAdapter.PinnedHolder holder = (inboxActivity.InboxDayAdapter.PinnedHolder) this.holder;
                int position = this.position;
                day dayItem = this.dayItem;
                Objects.requireNonNull(listener);
                holder.binding.content.setBackgroundColor(listener.pressedColor);
                // The pressed flag is set on the entry at position in the activity's list, not on
                // dayItem; position must be a valid index into that list.
                listener.activity.dayList.get(position).setShowPressed(true);
                // Entry titles double as action keys: ItemChooseCallback matches on these exact
                // strings, so changing one here and not there leaves that entry doing nothing.
                ArrayList<AlbumItem> entries = new ArrayList<>();
                AlbumItem shareItem = new AlbumItem();
                shareItem.title = "分享给朋友";
                entries.add(shareItem);
                AlbumItem editItem = new AlbumItem();
                editItem.title = "编辑日子";
                entries.add(editItem);
                AlbumItem archiveItem = new AlbumItem();
                archiveItem.title = "移出归纳箱";
                entries.add(archiveItem);
                AlbumItem topItem = new AlbumItem();
                // The pin entry toggles: a day that is not pinned offers "置顶", a pinned one offers
                // "取消置顶", which the callback maps to setting or clearing the pin.
                topItem.title = !listener.activity.dayList.get(position).isTop() ? "置顶" : "取消置顶";
                entries.add(topItem);
                AlbumItem deleteItem = new AlbumItem();
                deleteItem.title = "删除";
                entries.add(deleteItem);
                // Pinned rows get callback type 1 and so take the callback's non-zero branch.
                com.lxj.xpopup.core.BasePopupView popup = new bottomItemChooseDialog(listener.activity, new ItemChooseCallback(listener, position, dayItem,1), entries);
                popup.d = new PopupInfo();
                popup.s();
                // Returning true consumes the long press so no click follows it.
                return true;
            default:
                inboxActivity.InboxDayAdapter listener2 = this.listener;
                inboxActivity.InboxDayAdapter.NormalHolder holder2 = (inboxActivity.InboxDayAdapter.NormalHolder) this.holder;
                int position2 = this.position;
                day dayItem2 = this.dayItem;
                Objects.requireNonNull(listener2);
                holder2.binding.content.setBackgroundColor(listener2.pressedColor);
                listener2.activity.dayList.get(position2).setShowPressed(true);
                ArrayList<AlbumItem> entries2 = new ArrayList<>();
                AlbumItem shareItem2 = new AlbumItem();
                shareItem2.title = "分享给朋友";
                entries2.add(shareItem2);
                AlbumItem editItem2 = new AlbumItem();
                editItem2.title = "编辑日子";
                entries2.add(editItem2);
                AlbumItem archiveItem2 = new AlbumItem();
                archiveItem2.title = "移出归纳箱";
                entries2.add(archiveItem2);
                AlbumItem topItem2 = new AlbumItem();
                topItem2.title = !listener2.activity.dayList.get(position2).isTop() ? "置顶" : "取消置顶";
                entries2.add(topItem2);
                AlbumItem deleteItem2 = new AlbumItem();
                deleteItem2.title = "删除";
                entries2.add(deleteItem2);
                // Normal rows get callback type 0.
                com.lxj.xpopup.core.BasePopupView popup2 = new bottomItemChooseDialog(listener2.activity, new ItemChooseCallback(listener2, position2, dayItem2, 0), entries2);
				popup2.d = new PopupInfo();
                popup2.s();
                return true;
        }
    }
    public DayLongClickListener(final inboxActivity.InboxDayAdapter listener, final RecyclerView.ViewHolder holder, final int position, final day dayItem, final int type) {
        this.actionType = type;
        this.listener=listener;
        this.holder=holder;
        this.position=position;
        this.dayItem=dayItem;
    }
}
