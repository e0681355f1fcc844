/*
 * Opens the action menu for a long-pressed day row in the main list. It paints the row with the
 * adapter's pressedColor and sets the day's showPressed flag, which DayTouchListener clears on
 * finger up or cancel. It then builds menu titles from whether the day is system-created and from
 * its create method, and opens a bottomItemChooseDialog whose handler receives the adapter, day
 * and position. The two modes differ only in the holder type they cast to and the handler class
 * they pass.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.MainActivity;
import model.AlbumItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 日子长按事件
 */
public final class DayLongClickListener implements View.OnLongClickListener {
    public final MainActivity.MainDayAdapter adapter;
    /**
     * Kept as Object and cast in onLongClick: DayHolder for mode 0, ItemHolder for any other mode.
     */
    public final Object holder;

    public final day day;
    /**
     * Used to index activity.dayList for the pin state, so it must still match the row's place in
     * that list when the press happens.
     */
    public final int position;

    public DayLongClickListener(MainActivity.MainDayAdapter adapter, RecyclerView.ViewHolder holder, com.elderex.days.database.day day, int position, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.day = day;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0: {
                MainActivity.MainDayAdapter adapter = this.adapter;
                MainActivity.MainDayAdapter.DayHolder holder = (MainActivity.MainDayAdapter.DayHolder) this.holder;
                com.elderex.days.database.day day = this.day;
                int position = this.position;
                Objects.requireNonNull(adapter);
                //选中样式
                holder.binding.content.setBackgroundColor(adapter.pressedColor);
                // Records that the row is highlighted, so the touch listener knows it must restore
                // normalColor.
                day.setShowPressed(true);
                ArrayList<AlbumItem> list = new ArrayList<>();
                AlbumItem item = new AlbumItem();
                item.title = "分享给朋友";
                list.add(item);
                // A user-created day gets five entries in this order: share, edit, move to box,
                // pin toggle, and hide/delete. A system-created day gets only share and "隐藏节日".
                if (!day.isCreateBySystem()) {
                    AlbumItem item2 = new AlbumItem();
                    item2.title = "编辑日子";
                    list.add(item2);
                    AlbumItem item3 = new AlbumItem();
                    item3.title = "移至归纳箱";
                    list.add(item3);
                    AlbumItem item21 = new AlbumItem();
                    // The pin state is read from the list entry at position, not from this.day.
                    item21.title = adapter.activity.dayList.get(position).isTop() ? "取消置顶" : "置顶";
                    list.add(item21);
                    AlbumItem item22 = new AlbumItem();
                    // Create method 0 offers delete. Every other create method offers hide
                    // instead.
                    item22.title = day.getCreateMethod() != 0 ? "隐藏" : "删除";
                    list.add(item22);
                } else {
                    AlbumItem item2 = new AlbumItem();
                    item2.title = "隐藏节日";
                    list.add(item2);
                }
                // Period rows (create methods 3 to 6) are no stored days: they keep share and hide.
                if (day.getCreateMethod() >= 3) {
                    // Worked case: the five-entry list [share, edit, move, pin, hide] loses
                    // indices 1 to 3, which leaves [share, hide].
                    list.subList(1, 4).clear();
                }
                // Mode 0 hands the choice to ActionHandler with mode value 1.
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(adapter.activity, new app.gallery.ActionHandler(adapter, day, position, 1), list);
                dialog.d = new PopupInfo();
                dialog.s();
                return true;
            }
            // Same menu as mode 0, built for an ItemHolder row.
            default: {
                MainActivity.MainDayAdapter adapter = this.adapter;
                MainActivity.MainDayAdapter.ItemHolder holder = (MainActivity.MainDayAdapter.ItemHolder) this.holder;
                com.elderex.days.database.day day = this.day;
                int position = this.position;
                Objects.requireNonNull(adapter);
                //选中样式
                holder.binding.content.setBackgroundColor(adapter.pressedColor);
                day.setShowPressed(true);

                ArrayList<AlbumItem> list = new ArrayList<>();
                AlbumItem item = new AlbumItem();
                item.title = "分享给朋友";
                list.add(item);
                if (!day.isCreateBySystem()) {
                    AlbumItem item2 = new AlbumItem();
                    item2.title = "编辑日子";
                    list.add(item2);
                    AlbumItem item3 = new AlbumItem();
                    item3.title = "移至归纳箱";
                    list.add(item3);
                    AlbumItem item21 = new AlbumItem();
                    item21.title = adapter.activity.dayList.get(position).isTop() ? "取消置顶" : "置顶";
                    list.add(item21);
                    AlbumItem item22 = new AlbumItem();
                    item22.title = day.getCreateMethod() != 0 ? "隐藏" : "删除";
                    list.add(item22);
                } else {
                    AlbumItem item2 = new AlbumItem();
                    item2.title = "隐藏节日";
                    list.add(item2);
                }
                // Period rows (create methods 3 to 6) are no stored days: they keep share and hide.
                if (day.getCreateMethod() >= 3) {
                    list.subList(1, 4).clear();
                }
                // This branch passes MenuActionListener with mode value 2 instead of
                // ActionHandler.
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(adapter.activity, new app.gallery.MenuActionListener(adapter, day, position, 2), list);
                dialog.d = new PopupInfo();
                dialog.s();
                return true;
            }
        }
    }

    /**
     * 0 selects the DayHolder branch. Any other value selects the ItemHolder branch, in both
     * onLongClick and the cast of holder.
     */
    public final int mode;
}
