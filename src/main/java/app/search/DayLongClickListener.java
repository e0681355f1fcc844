package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.search.searchActivity;

import app.album.AlbumItem;
import app.gallery.ActionHandler;
import app.gallery.MenuActionListener;
import app.popup.PopupOptions;

import java.util.ArrayList;

/**
 * Long-press handler for a search result row: mode 0 serves DayViewHolder rows, any other mode
 * BottomViewHolder rows, and the holder is cast to match.
 */
public final class DayLongClickListener implements View.OnLongClickListener {
   public final searchActivity.DayAdapter adapter;
   public final int mode;
   public final Object holder;
   public final int position;
   public final day day;

   @Override
   public final boolean onLongClick(View view) {
      switch(mode) {
         case 0: {
            searchActivity.DayAdapter.DayViewHolder holder = (searchActivity.DayAdapter.DayViewHolder) this.holder;
            int position = this.position;
            day day = this.day;
            // Highlights the row and flags the day as pressed; DayTouchListener clears both on up
            // or cancel.
            holder.binding.itemLayout.setBackgroundColor(adapter.pressedColor);
            adapter.this$0.dayList.get(position).setShowPressed(true);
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
            // The fourth entry's label follows the day's current top state in dayList.
            String topTitle = !adapter.this$0.dayList.get(position).isTop()?"置顶":"取消置顶";

            item.title = topTitle;
            items.add(item);
            item = new AlbumItem();
            item.title = "删除";
            items.add(item);
            // The menu entries keep a fixed order, and the handler gets the position and the day
            // of the row it acts on.
            BasePopupView dialog = new bottomItemChooseDialog(
               adapter.this$0
               , new ActionHandler(adapter, position, day)
               , items
            );
            dialog.d = new PopupOptions();
            dialog.s();
            // Returning true consumes the long press.
            return true;
         }
         default: {
            // Same menu as mode 0, but it highlights contentLayout and passes choices to
            // MenuActionListener.
            searchActivity.DayAdapter.BottomViewHolder holder = (searchActivity.DayAdapter.BottomViewHolder) this.holder;
            int bottom_position = this.position;
            day bottom_day = this.day;
            holder.binding.contentLayout.setBackgroundColor(adapter.pressedColor);
            adapter.this$0.dayList.get(bottom_position).setShowPressed(true);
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
            String topTitle = !adapter.this$0.dayList.get(bottom_position).isTop()?"置顶":"取消置顶";

            item.title = topTitle;
            items.add(item);
            item = new AlbumItem();
            item.title = "删除";
            items.add(item);
            BasePopupView dialog = new bottomItemChooseDialog(adapter.this$0
               , new MenuActionListener(adapter, bottom_position, bottom_day)
               , items);
            dialog.d = new PopupOptions();
            dialog.s();
            return true;
         }
      }
   }

   public DayLongClickListener(searchActivity.DayAdapter adapter, RecyclerView.ViewHolder holder, int position, day day, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.day = day;
   }
}
