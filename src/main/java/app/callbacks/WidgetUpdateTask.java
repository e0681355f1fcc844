/*
 * Fills the shared positions map from the serialized string, looks up each mapped day through
 * LitePal and prepares its time fields, then posts one WidgetRefreshTask with the widget-to-day
 * array. Entries already in positions stay, and a repeated widget id keeps its last day id.
 */
package app.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.elderex.days.database.day;

import org.litepal.LitePal;

import widgets.WidgetRefreshTask;

/**
 * Worker of NoPicAppWidget.onUpdate: parses the "==widgetId:dayId" map, loads each day (null when
 * it is gone or the id is -1) and posts the redraw of every widget to the handler's thread.
 */
public final class WidgetUpdateTask implements Runnable {
    public final String widgetDays;
    public final SparseIntArray positions;
    public final Handler handler;
    public final Context context;
    public final AppWidgetManager widgetManager;

    public WidgetUpdateTask(String widgetDays, SparseIntArray positions, Handler handler,
                            Context context, AppWidgetManager widgetManager) {
        this.widgetDays = widgetDays;
        this.positions = positions;
        this.handler = handler;
        this.context = context;
        this.widgetManager = widgetManager;
    }

    @Override
    public void run() {
        // Example: "==5:12==7:-1" splits to "", "5:12" and "7:-1", and the empty leading piece is
        // skipped.
        for (String entry : widgetDays.split("==")) {
            if (!entry.isEmpty()) {
                String[] pair = entry.split(":");
                // An entry without a colon, or with a part that is not a number, throws here and
                // ends the run before anything is posted.
                positions.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
            }
        }
        SparseArray<day> days = new SparseArray<>();
        for (int i = 0; i < positions.size(); i++) {
            int dayId = positions.valueAt(i);
            // Both -1 and a day that no longer exists give null, which is still stored under the
            // widget id.
            day d = dayId == -1 ? null : LitePal.find(day.class, dayId);
            if (d != null) {
                d.initTimes();
                d.initTimeWidget();
            }
            days.put(positions.keyAt(i), d);
        }
        handler.post(new WidgetRefreshTask(days, context, widgetManager, 8));
    }
}
