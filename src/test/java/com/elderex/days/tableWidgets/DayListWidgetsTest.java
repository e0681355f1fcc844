/*
 * Tests the two list widgets. The category picked in BoxChooseActivity is written to MMKV under
 * box_choose. The widget header and the DayListWidgetService row factory read that choice. A click
 * broadcast carrying dayId starts DayListActivity, and starts nothing once that day is deleted.
 * The no-pic list must read its own key, box_choose_no_pic, and ignore box_choose. Days come from
 * DayWidgetsTest.saveDay.
 */
package com.elderex.days.tableWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.database.day;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget.DayListWidgetService;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListWidgetNoPicService;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import android.widget.RemoteViewsService;

/** List widgets: the chosen category's days are listed, and a row opens its day. */
@RunWith(RobolectricTestRunner.class)
public class DayListWidgetsTest {

    /**
     * Turns one row's RemoteViews into a real view, using a throwaway FrameLayout as parent, and
     * reads its title. onDataSetChanged must already have run on the factory.
     */
    private static String rowTitle(RemoteViewsService.RemoteViewsFactory rows, int position) {
        Application app = RuntimeEnvironment.getApplication();
        View row = rows.getViewAt(position).apply(app, new FrameLayout(app));
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void categoryRowsAndRowTap() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget manager shadow gives out a widget id bound to this provider and layout;
        // getViewFor later returns what was drawn for that id.
        int widgetId = widgets.createWidget(DayListWidget.class, R.layout.layout_day_list_widget);
        day countdown = DayWidgetsTest.saveDay("考试", 30);

        // The category sheet stores the choice; the header and the rows follow it.
        Intent pick = new Intent(app, BoxChooseActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        BoxChooseActivity chooser = Robolectric.buildActivity(BoxChooseActivity.class, pick).setup().get();
        // BoxChooseWidgetUpdater is an inner class, so it is created on the chooser instance.
        // Index 1 is stored as the string "1".
        chooser.new BoxChooseWidgetUpdater().onItemChosen(1, "倒数日");
        assertEquals("1", MMKV.defaultMMKV().decodeString("box_choose", ""));
        // Redraws the widget explicitly so the header reads the stored choice.
        DayListWidget.updateWidget(app, widgetId, AppWidgetManager.getInstance(app));
        assertEquals("倒数日", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_type)).getText().toString());

        // setupService runs the service's onCreate. onDataSetChanged must then fill the factory
        // before getCount, as a launcher would call it.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(DayListWidgetService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        assertEquals("考试", rowTitle(rows, 0));

        // The row's fill-in extras on the click template open the day pager.
        Intent tap = new Intent(app, DayListWidget.class).setAction(DayListWidget.ACTION_CLICK_ITEM)
                .putExtra("userDay", true).putExtra("dayId", countdown.getId());
        // onReceive is called directly with the same action and extras a row's fill-in intent
        // would add to the click template.
        new DayListWidget().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), started.getComponent().getClassName());

        // A row of a day deleted in the app before the list refreshed opens nothing.
        countdown.delete();
        // The tap intent is reused unchanged after the delete, so only the missing day can explain
        // why nothing starts.
        new DayListWidget().onReceive(app, tap);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noPicListKeepsItsOwnCategory() {
        // box_choose is set to 2 as a decoy; the no-pic list must follow its own key, 0. It lists
        // both days and shows 所有 as its header.
        MMKV.defaultMMKV().encode("box_choose", "2");
        MMKV.defaultMMKV().encode("box_choose_no_pic", "0");
        DayWidgetsTest.saveDay("出发", 4);
        DayWidgetsTest.saveDay("回家", 8);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(DayListWidgetNoPicService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals(2, rows.getCount());
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews row = rows.getViewAt(0);
        // No-pic rows must use their own item layout, not the picture row layout.
        assertEquals(R.layout.item_day_list_widget_no_pic, row.getLayoutId());
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DayListNoPicWidget.class, R.layout.layout_day_list_widget_no_pic);
        DayListNoPicWidget.updateNoPicWidget(app, id, AppWidgetManager.getInstance(app));
        assertEquals("所有", ((TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.tv_type)).getText().toString());
    }
}
