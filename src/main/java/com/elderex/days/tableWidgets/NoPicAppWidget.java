/*
 * Drives a home-screen widget that shows one saved day without a picture, or a prompt to choose a
 * day when none is bound. Bindings live in MMKV under "no_pic_widget_day" as "==widgetId:dayId"
 * entries. onUpdate hands that string to a background task, onDeleted drops the entries of removed
 * widgets, and onDisabled clears it. updateWidget builds the views and wires click broadcasts back
 * to this provider. onReceive turns those broadcasts into launches of the bound day's list screen
 * or of the configuration screen.
 */
package com.elderex.days.tableWidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RemoteViews;

import state.AppState;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.callbacks.WidgetUpdateTask;

import org.litepal.LitePal;

/**
 * Implementation of App Widget functionality.
 */
public class NoPicAppWidget extends AppWidgetProvider {
    public static final int NO_VALUE =  0 ;

    /**
     * Renders one widget instance and pushes it through appWidgetManager. A day shows the day
     * panel with a CLICK_ITEM tap; null shows the choose panel with a CLICK_CHOOSE tap.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, day selectedDay) {
        RemoteViews views;
        if (selectedDay != null) {
            // A passed day gets its own layout, but the same view ids are set on either, so both
            // layouts must define them.
            if(selectedDay.isPass()){
                 views = new RemoteViews(context.getPackageName(), R.layout.layout_no_pic_pass_widget);
            }
            else views= new RemoteViews(context.getPackageName(), R.layout.layout_no_pic_widget);
            views.setViewVisibility(R.id.container, View.VISIBLE);
            views.setViewVisibility(R.id.choose_container, View.INVISIBLE);
            views.setTextViewText(R.id.title, selectedDay.getTitle());
            views.setTextViewText(R.id.distance_day, selectedDay.getDay());
            views.setTextViewText(R.id.target_day, selectedDay.getTop_date());
            //设置点击事件
            Intent intent = new Intent(context, NoPicAppWidget.class);
            intent.setAction("com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_ITEM");
            intent.putExtra("appWidgetId", appWidgetId);
            // With appWidgetId as the request code, each widget gets its own PendingIntent, so
            // FLAG_UPDATE_CURRENT refreshes only that widget's extras. FLAG_IMMUTABLE is added
            // only from API 23, where it exists.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.layout_no_pic_widget);
            views.setViewVisibility(R.id.container, View.INVISIBLE);
            views.setViewVisibility(R.id.choose_container, View.VISIBLE);
            //设置点击事件
            Intent intent = new Intent(context, NoPicAppWidget.class);
            intent.setAction("com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_CHOOSE");
            intent.putExtra("appWidgetId", appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.choose_container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }

    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d("NoPicAppWidget", "onUpdate..");
        Handler handler = new Handler();
        // For example, "==12:5==13:7" binds widget 12 to day 5 and widget 13 to day 7.
        String widgetDay = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        Log.d("NoPicAppWidget", "update: widgetDay ===" + widgetDay);
        SparseIntArray widgetMap = new SparseIntArray();
        if (widgetDay != null && !widgetDay.equals("")) {
            // The refresh runs on a new thread, given the whole binding string, an empty map, the
            // handler and the manager.
            Thread thread = new Thread(new WidgetUpdateTask(widgetDay, widgetMap, handler, context, appWidgetManager));
            thread.start();
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        //初始化ids
        String widgetDay = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        Log.d("NoPicAppWidget", "onDeleted: widgetDay");
        List<Integer> ids = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (widgetDay != null && !widgetDay.equals("")) {
            for (int id : appWidgetIds) {
                ids.add(id);
            }
            // Because the string starts with "==", the first piece is empty and is skipped. Every
            // other piece must be "widgetId:dayId" with an integer id, or Integer.valueOf or the
            // [1] index throws.
            String[] split = widgetDay.split("==");
            for (String s : split) {
                if (!s.equals("")) {
                    String[] split1 = s.split(":");
                    // For example, with "==12:5==13:7" stored and widget 12 deleted, only "13:7"
                    // is kept and "==13:7" is written back. If no entry survives, an empty string
                    // is stored.
                    if (!ids.contains(Integer.valueOf(split1[0]))) {
                        builder.append("==").append(split1[0]).append(":").append(split1[1]);
                    }
                }
            }
            //存入
            MMKV.defaultMMKV().encode("no_pic_widget_day", builder.toString());
        }
        Log.d("NoPicAppWidget", "deleted===" + MMKV.defaultMMKV().decodeString("no_pic_widget_day", ""));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance is removed, so every binding is cleared.
        MMKV.defaultMMKV().encode("no_pic_widget_day", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first routes the standard widget broadcasts to onUpdate, onDeleted and
        // onDisabled. A broadcast with no action throws NullPointerException on the switch.
        super.onReceive(context, intent);
        Intent intent2 = null;
        switch (Objects.requireNonNull(intent.getAction())) {
            case "com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_ITEM":
                Log.d("NoPicAppWidget", "CLICK_ITEM...");
                String widgetDay = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
                // A missing extra gives -1, which matches no stored key, so the tap is ignored.
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                HashMap<String, String> map = new HashMap<>();

                if (widgetDay != null && !widgetDay.equals("")) {
                    String[] split = widgetDay.split("==");
                    for (String s : split) {
                        if (!s.equals("")) {
                            String[] split1 = s.split(":");
                            map.put(split1[0], split1[1]);
                        }
                    }
                    //获取本挂件的目标id
                    String targetId = map.get(String.valueOf(appWidgetId));
                    // A tap does nothing if the widget is unbound or its day row no longer exists.
                    if (targetId == null) return;
                    List<day> all = LitePal.where("id=" + targetId).find(day.class);
                    day day = all.isEmpty() ? null : all.get(0);
                    if (day == null) return;
                    LitePal.where("createtime=" + day.getLabel()).find(day.class);
                    day.initTimes();
                    day.initTimeWidget();
                    intent2 = new Intent(context, DayListActivity.class);
                    // Needed because a receiver's context is not an activity.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("day", day);
                    // AppState.dayList is replaced by a one-element list holding only this day,
                    // next to the "day" extra.
                    AppState.dayList = new ArrayList<>();
                    AppState.dayList.add(day);
                } else {
                    return;
                }
                break;
            case "com.elderex.days.tableWidgets.NoPicAppWidget.CLICK_CHOOSE":
                int appWidgetId2 = intent.getIntExtra("appWidgetId", -1);
                // isCreate true keeps the configuration screen from finishing even if the widget
                // id came through as 0.
                intent2 = new Intent(context, WidgetConfigActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("appWidgetId", appWidgetId2);
                intent2.putExtra("isCreate", true);
                break;
            default:
                // Any other action, including the standard ones already handled by super, launches
                // nothing.
                return;
        }
        context.startActivity(intent2);
    }
}
