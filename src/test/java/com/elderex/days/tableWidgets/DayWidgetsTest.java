/*
 * Tests the single-day widgets NoPicAppWidget and PicAppWidget. A config activity shows a day
 * chooser dialog, the test taps its first entry, and the choice is stored in MMKV. The stored
 * value joins one "==widgetId:dayId" entry per widget. The providers read that string to draw the
 * day, to start DayListActivity on a tap, and to drop an entry when a widget is removed. saveDay
 * is shared with DayListWidgetsTest, and @Before saves the 所有 box before each test.
 */
package com.elderex.days.tableWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import state.AppState;

/** Single-day widgets: a day chosen for a widget is stored, drawn, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class DayWidgetsTest {

    /** The label of all days, which the app's first start creates. */
    @Before
    public void firstStartLabel() {
        new box("所有", 0).save();
    }

    /**
     * The end time is daysFromNow days ahead. createTime adds daysFromNow milliseconds to now, so
     * days saved in one test get ordered create times; for example, 3 and 9 give now+3 ms and
     * now+9 ms. startTime copies createTime, and type is "0".
     */
    static day saveDay(String title, int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromNow);
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(c.getTimeInMillis());
        d.setCreateTime(System.currentTimeMillis() + daysFromNow);
        d.setStartTime(d.getCreateTime());
        d.save();
        return d;
    }

    /** Taps the first day of the chooser a config screen shows, once its worker has listed them. */
    private static void chooseFirstDay() throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 seconds, until the worker's list reaches the
        // adapter. Then it measures 1080 wide and up to 1920 tall and lays out, so a view holder
        // exists for position 0.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noPicWidgetShowsChosenDayAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(NoPicAppWidget.class, R.layout.layout_no_pic_widget);
        day trip = saveDay("旅行", 20);

        // Tapping the empty widget opens the chooser; choosing the day stores and draws it.
        Intent choose = new Intent(app, WidgetConfigActivity.class).putExtra("appWidgetId", widgetId).putExtra("isCreate", true);
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class, choose).setup().get();
        chooseFirstDay();
        // One entry in the form ==<widgetId>:<dayId>; for example, widget 1 showing day 5 is
        // stored as ==1:5.
        assertEquals("==" + widgetId + ":" + trip.getId(), MMKV.defaultMMKV().decodeString("no_pic_widget_day", ""));
        View drawn = widgets.getViewFor(widgetId);
        assertEquals("旅行", text(drawn, R.id.title));
        assertEquals(View.VISIBLE, drawn.findViewById(R.id.container).getVisibility());
        // The config screen finishes once the day is chosen and drawn.
        assertTrue(config.isFinishing());

        // A tap on the day opens the pager on it.
        Intent click = new Intent(app, NoPicAppWidget.class).setAction("com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_ITEM").putExtra("appWidgetId", widgetId);
        // Each provider has its own click action string; here the appWidgetId alone identifies
        // which stored day to open.
        new NoPicAppWidget().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trip.getId(), ((day) started.getSerializableExtra("day")).getId());
        // The pager receives a list holding only the opened day.
        assertEquals(1, AppState.dayList.size());

        // Removing the widget drops its entry; a tap on a deleted day opens nothing.
        new NoPicAppWidget().onDeleted(app, new int[]{widgetId});
        // That was the only widget, so dropping its entry leaves the empty string.
        assertEquals("", MMKV.defaultMMKV().decodeString("no_pic_widget_day", ""));
    }

    @Test
    public void picWidgetAddsEachNewWidgetAndSurvivesDeletedDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int first = widgets.createWidget(PicAppWidget.class, R.layout.layout_pic_widget);
        int second = widgets.createWidget(PicAppWidget.class, R.layout.layout_pic_widget);
        day birthday = saveDay("生日", 3);
        day party = saveDay("聚会", 9);

        // Widgets are configured in order. The first takes 生日, which ends in 3 days, so position 0
        // in the second chooser is 聚会.
        for (int widget : new int[]{first, second}) {
            Intent choose = new Intent(app, PicWidgetConfigActivity.class).putExtra("appWidgetId", widget).putExtra("isCreate", true);
            Robolectric.buildActivity(PicWidgetConfigActivity.class, choose).setup();
            // The chooser leaves out the day the first widget already shows.
            chooseFirstDay();
        }
        // Entries are appended in configuration order, first widget then second, with no separator
        // beyond each entry's leading ==.
        assertEquals("==" + first + ":" + birthday.getId() + "==" + second + ":" + party.getId(),
                MMKV.defaultMMKV().decodeString("pic_widget_day", ""));
        assertEquals("聚会", text(widgets.getViewFor(second), R.id.title));

        // After the delete, the second widget's entry still names the day. The tap must start
        // nothing rather than fail.
        party.delete();
        Intent click = new Intent(app, PicAppWidget.class).setAction("com.elderex.days.tableWidgets.PicAppWidget.CLICK_ITEM").putExtra("appWidgetId", second);
        new PicAppWidget().onReceive(app, click);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The next update shows the chooser on the widget whose day is gone.
        new PicAppWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{first, second});
        View chooser = widgets.getViewFor(second).findViewById(R.id.choose_container);
        // The redraw can land after a worker finishes. Each round idles the looper and calls
        // getViewFor again, because every update gives a new view.
        for (int i = 0; i < 100 && chooser.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            chooser = widgets.getViewFor(second).findViewById(R.id.choose_container);
        }
        assertEquals(View.VISIBLE, chooser.getVisibility());
    }
}
