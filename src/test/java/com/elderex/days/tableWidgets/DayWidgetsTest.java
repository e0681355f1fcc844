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

import java.util.Calendar;

import app.callbacks.DispatchCallback;
import app.ui.ChooseDayDialog;
import state.AppState;
import ui.ChooseCallback;

/** Single-day widgets: a day chosen for a widget is stored, drawn, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class DayWidgetsTest {

    /** The label of all days, which the app's first start creates. */
    @Before
    public void firstStartLabel() {
        new box("所有", 0).save();
    }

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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noPicWidgetShowsChosenDayAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(NoPicAppWidget.class, R.layout.layout_no_pic_widget);
        day trip = saveDay("旅行", 20);

        // Tapping the empty widget opens the chooser; choosing the day stores and draws it.
        Intent choose = new Intent(app, WidgetConfigActivity.class).putExtra("appWidgetId", widgetId).putExtra("isCreate", true);
        WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class, choose).setup().get();
        ChooseDayDialog dialog = new ChooseDayDialog(config, false);
        dialog.showDialog();
        new DispatchCallback(config, dialog, 8).onDaySelected(trip);
        assertEquals("==" + widgetId + ":" + trip.getId(), MMKV.defaultMMKV().decodeString("no_pic_widget_day", ""));
        View drawn = widgets.getViewFor(widgetId);
        assertEquals("旅行", text(drawn, R.id.title));
        assertEquals(View.VISIBLE, drawn.findViewById(R.id.container).getVisibility());
        assertTrue(config.isFinishing());

        // A tap on the day opens the pager on it.
        Intent click = new Intent(app, NoPicAppWidget.class).setAction("com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_ITEM").putExtra("appWidgetId", widgetId);
        new NoPicAppWidget().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trip.getId(), ((day) started.getSerializableExtra("day")).getId());
        assertEquals(1, AppState.dayList.size());

        // Removing the widget drops its entry; a tap on a deleted day opens nothing.
        new NoPicAppWidget().onDeleted(app, new int[]{widgetId});
        assertEquals("", MMKV.defaultMMKV().decodeString("no_pic_widget_day", ""));
    }

    @Test
    public void picWidgetAddsEachNewWidgetAndSurvivesDeletedDay() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int first = widgets.createWidget(PicAppWidget.class, R.layout.layout_pic_widget);
        int second = widgets.createWidget(PicAppWidget.class, R.layout.layout_pic_widget);
        day birthday = saveDay("生日", 3);
        day party = saveDay("聚会", 9);

        for (int[] pick : new int[][]{{first, 0}, {second, 1}}) {
            Intent choose = new Intent(app, PicWidgetConfigActivity.class).putExtra("appWidgetId", pick[0]).putExtra("isCreate", true);
            PicWidgetConfigActivity config = Robolectric.buildActivity(PicWidgetConfigActivity.class, choose).setup().get();
            ChooseDayDialog dialog = new ChooseDayDialog(config, true);
            dialog.showDialog();
            new ChooseCallback(config, dialog).onDaySelected(pick[1] == 0 ? birthday : party);
        }
        assertEquals("==" + first + ":" + birthday.getId() + "==" + second + ":" + party.getId(),
                MMKV.defaultMMKV().decodeString("pic_widget_day", ""));
        assertEquals("聚会", text(widgets.getViewFor(second), R.id.title));

        party.delete();
        Intent click = new Intent(app, PicAppWidget.class).setAction("com.elderex.days.tableWidgets.PicAppWidget.CLICK_ITEM").putExtra("appWidgetId", second);
        new PicAppWidget().onReceive(app, click);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
