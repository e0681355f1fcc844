/*
 * Drives a home-screen widget that shows one saved day with its cropped picture, or a choose
 * prompt when no day is bound. Bindings are kept in MMKV under "pic_widget_day" as
 * "==widgetId:dayId" entries. onUpdate passes them to a background updater, and onDeleted and
 * onDisabled prune or clear them. updateWidget draws a widget and attaches click broadcasts, which
 * onReceive turns into a launch of the day list or of PicWidgetConfigActivity.
 */
package com.elderex.days.tableWidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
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

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.common.BitmapUtils;
import app.ui2.UiHelper;
import app.widget.DayWidgetUpdater;

import org.litepal.LitePal;

/**
 * Implementation of App Widget functionality.
 */
public class PicAppWidget extends AppWidgetProvider {
    public static final int NO_VALUE = 0;

    /**
     * Both branches use the same layout and differ only in visibility: with a day, container and
     * pic are shown; with null, choose_container is shown. Each branch gets its own click action
     * before the views are pushed for this widget id.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId, day selectedDay) {
        RemoteViews views;
        if (selectedDay != null) {
            views = new RemoteViews(context.getPackageName(), R.layout.layout_pic_widget);
            views.setViewVisibility(R.id.container, View.VISIBLE);
            views.setViewVisibility(R.id.pic, View.VISIBLE);
            views.setViewVisibility(R.id.choose_container, View.INVISIBLE);
            Bitmap bitmap = null;
            // Decodes the day's cropped picture file. A missing or unreadable file is only logged
            // and leaves bitmap null, and a file that does not decode also gives null.
            try (FileInputStream fis = new FileInputStream(selectedDay.getPicture_cut())) {
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Every null case falls back to the header drawable, so the widget always gets an
            // image.
            if (bitmap == null) {
                bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.header));
            }
            // Each dimension is given in dp and converted to pixels for this device before
            // rounding, so the result scales with screen density.
            Bitmap bitmap1 = BitmapUtils.toRoundedBitmap(bitmap, UiHelper.dpToPx(context, 15.0F),
                    UiHelper.dpToPx(context, 110.0F), UiHelper.dpToPx(context, 116.0F));
            views.setImageViewBitmap(R.id.img, bitmap1);
            views.setTextViewText(R.id.title, selectedDay.getTitle());
            views.setTextViewText(R.id.tv_day, selectedDay.getDay());
            views.setTextViewText(R.id.target_day, selectedDay.getTop_date());
            //设置点击事件
            Intent intent = new Intent(context, PicAppWidget.class);
            intent.setAction("com.elderex.days.tableWidgets.PicAppWidget.CLICK_ITEM");
            intent.putExtra("appWidgetId", appWidgetId);
            // Using the widget id as the request code keeps one PendingIntent per widget, so
            // FLAG_UPDATE_CURRENT replaces only this widget's extras. FLAG_IMMUTABLE is added only
            // from API 23.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            // Hiding both container and pic leaves choose_container as the only tap target.
            views = new RemoteViews(context.getPackageName(), R.layout.layout_pic_widget);
            views.setViewVisibility(R.id.container, View.INVISIBLE);
            views.setViewVisibility(R.id.pic, View.INVISIBLE);
            views.setViewVisibility(R.id.choose_container, View.VISIBLE);
            //设置点击事件
            Intent intent = new Intent(context, PicAppWidget.class);
            intent.setAction("com.elderex.days.tableWidgets.PicAppWidget.CLICK_CHOOSE");
            intent.putExtra("appWidgetId", appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.choose_container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }


    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The Handler binds to the thread running onUpdate, the main thread for a broadcast
        // receiver, so the updater can post work back there.
        Handler handler = new Handler();
        String widgetDay = MMKV.defaultMMKV().decodeString("pic_widget_day", "");
        Log.d("PicAppWidget", "update: widgetDay ===" + widgetDay);
        SparseIntArray widgetMap = new SparseIntArray();
        // With nothing stored, no thread is started, and widgets keep whatever views they already
        // show.
        if (widgetDay != null && !widgetDay.equals("")) {
            Thread thread = new Thread(new DayWidgetUpdater(widgetDay, widgetMap, handler, context, appWidgetManager));
            thread.start();
        }


    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Size changes only reach the default handling; the views are not rebuilt here.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        //初始化ids
        String widgetDay = MMKV.defaultMMKV().decodeString("pic_widget_day", "");
        Log.d("PicAppWidget", "onDeleted: widgetDay");
        List<Integer> ids = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (widgetDay != null && !widgetDay.equals("")) {
            for (int id : appWidgetIds) {
                ids.add(id);
            }
            // Splitting "==12:5==13:7" on "==" gives "", "12:5" and "13:7", and the empty first
            // piece is skipped. An entry without a colon or with a non-integer id throws.
            String[] split = widgetDay.split("==");
            for (String s : split) {
                if (!s.equals("")) {
                    String[] split1 = s.split(":");
                    // Entries whose widget id is among appWidgetIds are dropped, the rest are
                    // rejoined with "==". With widget 12 deleted, "==13:7" is stored.
                    if (!ids.contains(Integer.valueOf(split1[0]))) {
                        builder.append("==").append(split1[0]).append(":").append(split1[1]);
                    }
                }
            }
            //存入
            MMKV.defaultMMKV().encode("pic_widget_day", builder.toString());
        }
        Log.d("PicAppWidget", "deleted===" + MMKV.defaultMMKV().decodeString("pic_widget_day", ""));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Called after the last picture widget is removed, so all bindings are wiped.
        MMKV.defaultMMKV().encode("pic_widget_day", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive handles the standard widget broadcasts before the custom actions below.
        // A null action throws NullPointerException.
        super.onReceive(context, intent);
        Intent intent2 = null;

        switch (Objects.requireNonNull(intent.getAction())) {
            case "com.elderex.days.tableWidgets.PicAppWidget.CLICK_ITEM": {
                Log.d("PicAppWidget", "CLICK_ITEM...");
                String widgetDay = MMKV.defaultMMKV().decodeString("pic_widget_day", "");
                // -1 stands for a missing extra and never matches a stored widget id.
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
                    // An unbound widget, or one whose day was deleted, ignores the tap.
                    if (targetId == null) return;
                    // The stored day id is concatenated into the LitePal where clause and the
                    // first match is used.
                    List<day> all = LitePal.where("id=" + targetId).find(day.class);
                    day day = all.isEmpty() ? null : all.get(0);
                    if (day == null) return;
                    LitePal.where("createtime=" + day.getLabel()).find(day.class);
                    day.initTimes();
                    day.initTimeWidget();
                    intent2 = new Intent(context, DayListActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver
                    // context.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("day", day);
                    // The day is passed twice: as the "day" extra, and as the only element of a
                    // fresh AppState.dayList.
                    AppState.dayList = new ArrayList<>();
                    AppState.dayList.add(day);
                } else {
                    return;
                }
                break;
            }

            case "com.elderex.days.tableWidgets.PicAppWidget.CLICK_CHOOSE": {
                int appWidgetId2 = intent.getIntExtra("appWidgetId", -1);
                // Unlike the no-picture widget, the choose tap opens the picture variant of the
                // configuration screen with isCreate set.
                intent2 = new Intent(context, PicWidgetConfigActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("appWidgetId", appWidgetId2);
                intent2.putExtra("isCreate", true);
                break;
            }

            // Other actions return before startActivity, so intent2 is never null there.
            default:
                return;
        }
        context.startActivity(intent2);
    }
}
