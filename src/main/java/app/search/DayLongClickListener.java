/*
 * Opens a bottom menu when a search result row is long-pressed. It turns the row gray, marks the
 * day at that position as pressed, and builds five entries: share, edit, move to the archive box,
 * pin or unpin, and delete. It then shows them in a bottomItemChooseDialog. Mode 0 sends the
 * chosen entry to ActionHandler and other modes send it to MenuActionListener; both get the same
 * adapter, position and day. DayTouchListener clears the pressed flag and the gray background when
 * the touch ends.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.search.searchActivity;

import model.AlbumItem;
import app.gallery.ActionHandler;
import app.gallery.MenuActionListener;

import java.util.ArrayList;

/**
 * Long-press handler for a search result row: mode 0 serves DayViewHolder rows, any other mode
 * TodayViewHolder rows, and the holder is cast to match.
 */
public final class DayLongClickListener implements View.OnLongClickListener {
   public final searchActivity.SearchDayAdapter adapter;
   public final int mode;
   public final Object holder;
   public final int position;
   public final day day;

   @Override
   public final boolean onLongClick(View view) {
      switch(mode) {
         case 0: {
            searchActivity.SearchDayAdapter.DayViewHolder holder = (searchActivity.SearchDayAdapter.DayViewHolder) this.holder;
            int position = this.position;
            day day = this.day;
            holder.binding.content.setBackgroundColor(adapter.buttonGrayColor);
            // The flag is set on the activity's list entry at this position, not on the captured
            // day, so the position must still index that list.
            adapter.activity.days.get(position).setShowPressed(true);
            ArrayList<AlbumItem> items = new ArrayList<>();
            AlbumItem item = new AlbumItem();
            item.title = "分享给朋友";
            items.add(item);
            item = new AlbumItem();
            item.title = "编辑日子";
            items.add(item);
            item = new AlbumItem();
            item.title = "移至归纳箱";
            items.add(item);
            item = new AlbumItem();
            // The fourth entry toggles: it reads "置顶" (pin) when the day is not pinned and "取消置顶"
            // (unpin) when it is.
            String topTitle = !adapter.activity.days.get(position).isTop()?"置顶":"取消置顶";

            item.title = topTitle;
            items.add(item);
            item = new AlbumItem();
            item.title = "删除";
            items.add(item);
            BasePopupView dialog = new bottomItemChooseDialog(
               adapter.activity
               , new ActionHandler(adapter, position, day)
               , items
            );
            dialog.d = new PopupInfo();
            dialog.s();
            // Returning true marks the long press as consumed by this listener.
            return true;
         }
         default: {
            // Same menu as mode 0, but it highlights the today row and passes choices to
            // MenuActionListener.
            searchActivity.SearchDayAdapter.TodayViewHolder holder = (searchActivity.SearchDayAdapter.TodayViewHolder) this.holder;
            int bottom_position = this.position;
            day bottom_day = this.day;
            holder.binding.content.setBackgroundColor(adapter.buttonGrayColor);
            adapter.activity.days.get(bottom_position).setShowPressed(true);
            ArrayList<AlbumItem> items = new ArrayList<>();
            AlbumItem item = new AlbumItem();
            item.title = "分享给朋友";
            items.add(item);
            item = new AlbumItem();
            item.title = "编辑日子";
            items.add(item);
            item = new AlbumItem();
            item.title = "移至归纳箱";
            items.add(item);
            item = new AlbumItem();
            String topTitle = !adapter.activity.days.get(bottom_position).isTop()?"置顶":"取消置顶";

            item.title = topTitle;
            items.add(item);
            item = new AlbumItem();
            item.title = "删除";
            items.add(item);
            BasePopupView dialog = new bottomItemChooseDialog(adapter.activity
               , new MenuActionListener(adapter, bottom_position, bottom_day)
               , items);
            dialog.d = new PopupInfo();
            dialog.s();
            return true;
         }
      }
   }

   /**
    * The holder must be a DayViewHolder when mode is 0 and a TodayViewHolder otherwise, or the
    * cast in onLongClick throws ClassCastException.
    */
   public DayLongClickListener(searchActivity.SearchDayAdapter adapter, RecyclerView.ViewHolder holder, int position, day day, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.day = day;
   }
}
