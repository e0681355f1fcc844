package ui;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.elderex.days.database.day;
import com.elderex.days.tableWidgets.PicAppWidget;
import com.elderex.days.tableWidgets.PicWidgetConfigActivity;
import com.tencent.mmkv.MMKV;

import app.ui.ChooseDayDialog;

/**
 * The day chosen for a picture widget: stored in "pic_widget_day" as "==widgetId:dayId" (replacing
 * this widget's entry, or appended when it has none), then the widget is redrawn.
 */
public final class ChooseCallback implements ChooseDayDialog.OnDaySelectedListener {
    public final PicWidgetConfigActivity activity;
    public final ChooseDayDialog dialog;

    public ChooseCallback(PicWidgetConfigActivity activity, ChooseDayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDaySelected(day day) {
        day.initTimes();
        day.initTimeWidget();
        String stored = MMKV.defaultMMKV().decodeString("pic_widget_day", "");
        StringBuilder sb = new StringBuilder();
        boolean found = false;
        for (String entry : stored.split("==")) {
            if (!entry.isEmpty()) {
                String[] pair = entry.split(":");
                if (activity.widgetId == Integer.parseInt(pair[0])) {
                    pair[1] = String.valueOf(day.getId());
                    found = true;
                }
                sb.append("==").append(pair[0]).append(":").append(pair[1]);
            }
        }
        if (!found) {
            sb.append("==").append(activity.widgetId).append(":").append(day.getId());
        }
        MMKV.defaultMMKV().encode("pic_widget_day", sb.toString());
        PicAppWidget.updateWidget(activity, AppWidgetManager.getInstance(activity), activity.widgetId, day);
        dialog.dialog.dismiss();
        // RESULT_OK with the widget id is what the launcher waits for when it opened this screen.
        if (!activity.createFlag) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", activity.widgetId);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }
}
