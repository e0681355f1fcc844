/*
 * Feeds the no-picture list widget through the hooks of DayListRefresher, with its own static
 * list, its own MMKV key and row layout, and no picture.
 */
package nopicwidget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import java.util.List;

import listwidget.DayListRefresher;

/**
 * Rows of DayListNoPicWidget: as DayListRefresher, with the category under "box_choose_no_pic"
 * and rows without a picture.
 */
public class DayListSorter extends DayListRefresher {
    /**
     * This list is separate from the parent's static list, so sort() and refresh() feed the two
     * widgets independently.
     */
    private static List<day> items;

    public static void sort(List<day> days) {
        items = days;
    }

    public DayListSorter(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected List<day> handedOver() {
        return items;
    }

    @Override
    protected String boxKey() {
        return "box_choose_no_pic";
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_day_list_widget_no_pic;
    }

    /**
     * Left empty, so rows carry no image.
     */
    @Override
    protected void bindPicture(RemoteViews views, day d) {
    }
}
