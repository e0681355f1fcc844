/*
 * Asks AppWidgetManager to reload the list of every placed widget of one provider, which makes the
 * system call onDataSetChanged again on that list's factory. Kind 9 picks the no-picture widget's
 * list; any other kind picks the picture widget.
 */
package listwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.daysasd.R;

/**
 * Reloads the rows of every list widget of one kind: 0 DayListWidget, 9 DayListNoPicWidget.
 */
public final class WidgetUpdater implements Runnable {
    public final Context context;
    public final int kind;

    public WidgetUpdater(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (kind == 9) {
            // With none of these widgets placed, the id array is empty and the notify has nothing
            // to reload.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, DayListNoPicWidget.class));
            manager.notifyAppWidgetViewDataChanged(ids, R.id.list_view_no_pic);
        } else {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, DayListWidget.class));
            manager.notifyAppWidgetViewDataChanged(ids, R.id.list_view);
        }
    }
}
