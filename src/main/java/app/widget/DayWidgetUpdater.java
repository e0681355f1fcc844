/*
 * Turns an encoded list of key-to-day-id pairs into loaded day records, then posts them through
 * the given Handler. The string is parsed into positions, and each day is fetched by id and
 * prepared with initTimes and initTimeWidget. The result is a SparseArray keyed like positions,
 * which is handed to WidgetRefreshTask on the handler's thread; a value of -1 maps to null.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.elderex.days.database.day;
import com.elderex.days.tableWidgets.PicAppWidget;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import utils.FileUtils;
import widgets.WidgetRefreshTask;

public final class DayWidgetUpdater implements Runnable {
    public final String dayIds;
    public final SparseIntArray positions;
    public final Handler handler;
    public final Context context;
    public final AppWidgetManager widgetManager;

    public DayWidgetUpdater(String dayIds, SparseIntArray positions, Handler handler,
                     Context context, AppWidgetManager widgetManager) {
        this.dayIds = dayIds;
        this.positions = positions;
        this.handler = handler;
        this.context = context;
        this.widgetManager = widgetManager;
    }
    @Override
    public final void run() {
        String dayIds = this.dayIds;
        SparseIntArray positions = this.positions;
        Handler handler = this.handler;
        Context context = this.context;
        AppWidgetManager widgetManager = this.widgetManager;

        int NO_VALUE = PicAppWidget.NO_VALUE;
        // Expects entries joined by "==", each "key:value" with integer parts; for example
        // "5:12==7:-1" puts 5→12 and 7→-1 into positions. Empty pieces are skipped, and a piece
        // without ':' or with non-numeric text throws.
        String[] stringArray = dayIds.split("==");
        int i = 0;
        for (String str : stringArray) {
            if (!str.equals("")) {
                String[] stringArray2 = str.split(":");
                // i stays 0, so the key is the part before ':'. This writes into the array passed
                // in, so the caller's positions change, and a repeated key keeps the later value.
                positions.put(Integer.parseInt(stringArray2[i]), Integer.parseInt(stringArray2[1]));
            }
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder q = FileUtils.newBuilder("" + " CASE ID");
        int size = positions.size();
        int i2 = -1;
        // SparseIntArray iterates in ascending key order; for {5→12, 7→-1} this gives sb "'12'"
        // and a CASE mapping id 12 to 0, while i2 becomes 1. Only the last -1 position is kept in
        // i2.
        for (int i3 = 0; i3 < size; i3++) {
            if (positions.valueAt(i3) == -1) {
                i2 = i3;
            } else {
                sb.append("'");
                sb.append(positions.valueAt(i3));
                sb.append("'");
                sb.append(",");
                q.append(" when ");
                q.append(positions.valueAt(i3));
                q.append(" then ");
                q.append(i3);
            }
        }
        // Drops the trailing comma when at least one entry has a value other than -1.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        q.append(" END");
        // With no ids, no query runs and the list stays empty.
        List<day> days = sb.length() == 0 ? new ArrayList<day>() : LitePal.where("id in(" + sb + ")")
                .order(q.toString())
                .find(day.class);
        if (i2 != -1 && i2 <= days.size()) {
            days.add(i2, null);
        }
        SparseArray<day> sparseArray = new SparseArray<>();
        for (int i4 = i; i4 < size; i4++) {
            int dayId = positions.valueAt(i4);
            // Each day is loaded again by id; a -1 value or an id with no row gives null, which is
            // still stored under its key.
            day day = dayId == -1 ? null : LitePal.find(day.class, dayId);
            if (day != null) {
                day.initTimes();
                day.initTimeWidget();
            }
            sparseArray.put(positions.keyAt(i4), day);
        }
        // The map is handed over to the handler's thread, where the widget refresh task runs.
        handler.post(new WidgetRefreshTask(sparseArray, context, widgetManager, 7));
    }
}
