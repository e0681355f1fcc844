/*
 * Does one of two follow-up jobs for the add-day screen: mode 0 makes the root layout visible, and
 * any other mode refreshes the home screen widgets after a save. The refresh first updates two
 * widget kinds when editing. It then takes the list widget and the no-picture list widget in turn.
 * For each, it reads the widget id and the chosen box id from the default MMKV store and redraws
 * the widget from the days in that box. A widget is skipped when its id is -1 or its box id is
 * empty.
 */
package app.dayevents;

import android.appwidget.AppWidgetManager;
import android.view.View;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.callbacks.DayUtils;
import listwidget.DayListRefresher;
import nopicwidget.DayListSorter;

import java.util.List;

public final class WidgetRefreshRunnable implements Runnable {
    public final int mode;
    public final addDayActivity activity;

    public WidgetRefreshRunnable(addDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.activity.binding.rootLayout.setVisibility(View.VISIBLE);
                break;
            default: {
                addDayActivity activity = this.activity;
                // updateWidgets(0) and updateWidgets(1) run only in edit mode, before the list
                // widgets.
                if (activity.editMode) {
                    activity.updateWidgets(0);
                    activity.updateWidgets(1);
                }
                // -1 is the default when no id is stored, and then this widget is skipped.
                int listWidgetId = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
                if (listWidgetId != -1) {
                    String boxId = MMKV.defaultMMKV().decodeString("box_choose", "");
                    if (!boxId.equals("")) {
                        // The box id is stored as a string and parsed here; a non-numeric value
                        // throws NumberFormatException on this thread.
                        List days = DayUtils.getDaysInBox(Integer.parseInt(boxId));
                        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                        // An empty box takes the ByHash update. Otherwise the days go to
                        // DayListRefresher, and the list view's data is marked changed so the
                        // widget reloads its items before it is redrawn.
                        if (days.size() == 0) {
                            DayListWidget.updateWidgetByHash(activity, listWidgetId, manager);
                        } else {
                            DayListRefresher.refresh(days);
                            manager.notifyAppWidgetViewDataChanged(listWidgetId, R.id.list_view);
                            DayListWidget.updateWidget(activity, listWidgetId, manager);
                        }
                    }
                }
                // Repeats the same steps for the no-picture widget with its own keys,
                // DayListSorter and list_view_no_pic.
                int noPicWidgetId = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
                if (noPicWidgetId != -1) {
                    String boxId = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
                    if (!boxId.equals("")) {
                        List days = DayUtils.getDaysInBox(Integer.parseInt(boxId));
                        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                        if (days.size() == 0) {
                            DayListNoPicWidget.updateNoPicWidgetByHash(activity, noPicWidgetId, manager);
                        } else {
                            DayListSorter.sort(days);
                            manager.notifyAppWidgetViewDataChanged(noPicWidgetId, R.id.list_view_no_pic);
                            DayListNoPicWidget.updateNoPicWidget(activity, noPicWidgetId, manager);
                        }
                    }
                }
                break;
            }
        }
    }
}
