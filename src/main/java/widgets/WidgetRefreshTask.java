package widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.SparseArray;

import com.elderex.days.database.day;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.PicAppWidget;

/**
 * Redraws single-day widgets from a widgetId -> day map (a null day shows the choose prompt):
 * kind 7 the picture widgets, kind 8 the picture-less ones.
 */
public final class WidgetRefreshTask implements Runnable {
    public final SparseArray<day> days;
    public final Context context;
    public final AppWidgetManager widgetManager;
    public final int kind;

    public WidgetRefreshTask(SparseArray<day> days, Context context, AppWidgetManager widgetManager, int kind) {
        this.days = days;
        this.context = context;
        this.widgetManager = widgetManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (int i = 0; i < days.size(); i++) {
            if (kind == 7) {
                PicAppWidget.updateWidget(context, widgetManager, days.keyAt(i), days.valueAt(i));
            } else {
                NoPicAppWidget.updateWidget(context, widgetManager, days.keyAt(i), days.valueAt(i));
            }
        }
    }
}
