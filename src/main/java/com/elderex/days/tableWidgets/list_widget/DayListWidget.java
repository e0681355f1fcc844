/*
 * Home-screen widget provider that lists days filtered by the category stored under the MMKV key
 * "box_choose". It routes taps to the category chooser, the main screen, or a day or festival
 * detail screen. updateWidget turns the stored choice into a header label. It shows the empty view
 * until a category exists; after that it binds the list to DayListWidgetService and installs a
 * broadcast template for row clicks. Every tap comes back to this provider as a broadcast carrying
 * the widget id, and onReceive starts the matching activity. onUpdate records the first widget id
 * in MMKV, and onDisabled clears both keys so the next widget starts without a category.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import helper.ColorListHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listwidget.WidgetUpdater;

import org.litepal.LitePal;

import state.AppState;

/**
 * 多天展示 Implementation of App Widget functionality.
 */
public class DayListWidget extends AppWidgetProvider {
    public static final String ACTION_CLICK_ITEM = "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CLICK_ITEM"; //item被点击的广播
    public static final String ACTION_CHOOSE = "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CHOOSE"; //选择分类被点击的广播
    public static final String ACTION_TO_MAIN = "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_TO_MAIN"; //打开主页的广播
    public static final int defaultId = 0;

    /**
     * Draws only the header and the two click targets. The list stays hidden and the empty view
     * shows whatever category is stored, and no adapter or row-click template is set.
     */
    public static void updateWidgetByHash(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        String type = null;
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget);
        // The "" default covers a key that was never written or was reset by onDisabled.
        String choose = MMKV.defaultMMKV().decodeString("box_choose", "");
        switch (Objects.requireNonNull(choose)) {
            case "":
                type = "选择分类";

                break;
            case "0":
                type = "所有";

                break;
            case "1":
                type = "倒数日";
                break;
            case "2":
                type = "生日";
                break;
            // Any stored value other than "", "0", "1" or "2" lands here. That includes "3", the
            // fourth chooser item.
            default:
                type = "纪念日";
                break;
        }


        views.setTextViewText(R.id.tv_type, type);



        views.setViewVisibility(R.id.list_view, View.INVISIBLE);
        views.setViewVisibility(R.id.empty_view, View.VISIBLE);

        Intent choose_intent = new Intent(context, DayListWidget.class);
        choose_intent.setAction(ACTION_CHOOSE);
        choose_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as the request code keeps each widget's PendingIntent separate.
        // FLAG_UPDATE_CURRENT replaces the extras of one that already exists, and FLAG_IMMUTABLE
        // is added from API 23 on.
        views.setOnClickPendingIntent(R.id.choose_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent main_intent = new Intent(context, DayListWidget.class);
        main_intent.setAction(ACTION_TO_MAIN);
        main_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT));


        // 通过RemoteViews去更新桌面上的Widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    /**
     * Full rebuild of one widget instance. The header label comes from the stored category. The
     * list and its row-click template are attached only once a category exists, and the header and
     * background click targets are always set.
     */
    public static void updateWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        String type = null;
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget);
        String choose = MMKV.defaultMMKV().decodeString("box_choose", "");
        switch (Objects.requireNonNull(choose)) {
            case "":
                type = "选择分类";

                break;
            case "0":
                type = "所有";

                break;
            case "1":
                type = "倒数日";
                break;
            case "2":
                type = "生日";
                break;
            default:
                type = "纪念日";
                break;
        }

        views.setTextViewText(R.id.tv_type, type);
        // Until the chooser has stored a position, the widget shows the empty view and no adapter
        // is bound.
        if (choose.equals("")) {
            views.setViewVisibility(R.id.list_view, View.INVISIBLE);
            views.setViewVisibility(R.id.empty_view, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.list_view, View.VISIBLE);
            views.setViewVisibility(R.id.empty_view, View.INVISIBLE);
            // 关联 RemoteViewsService
            Intent service_intent = new Intent(context, DayListWidgetService.class);
            service_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Putting the intent's own URI into its data makes intents for different widget ids
            // unequal under Intent.filterEquals. Without it, the system could reuse one list
            // factory for every widget.
            service_intent.setData(Uri.parse(service_intent.toUri(Intent.URI_INTENT_SCHEME)));

            views.setRemoteAdapter(R.id.list_view, service_intent);


            Intent click_intent = new Intent(context, DayListWidget.class);
            click_intent.setAction(ACTION_CLICK_ITEM);
            click_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // All widgets share request code 0 for this template, so this per-widget data URI is
            // what keeps their PendingIntents apart.
            click_intent.setData(Uri.parse(click_intent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent;
            // From Android S, the template must be mutable so each row's fill-in extras can be
            // merged in. onReceive reads these extras as userDay, dayId and title.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 0, click_intent, android.app.PendingIntent.FLAG_MUTABLE);
            } else {
                // Before S, a PendingIntent is mutable unless FLAG_IMMUTABLE is given, so rows can
                // still fill in their extras.
                pendingIntent = PendingIntent.getBroadcast(context, 0, click_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            views.setPendingIntentTemplate(R.id.list_view, pendingIntent);
        }


        // The choose target is set in both branches, so the chooser stays reachable from the empty
        // view.
        Intent choose_intent = new Intent(context, DayListWidget.class);
        choose_intent.setAction(ACTION_CHOOSE);
        choose_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.choose_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent main_intent = new Intent(context, DayListWidget.class);
        main_intent.setAction(ACTION_TO_MAIN);
        main_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT));


        // 通过RemoteViews去更新桌面上的Widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first sends the standard widget broadcasts to onUpdate, onDisabled and
        // the others. An update broadcast therefore runs onUpdate and also the update case below.
        super.onReceive(context, intent);
        // A broadcast without an action throws here. Actions not listed below pass through with no
        // further effect.
        switch (Objects.requireNonNull(intent.getAction())){
            case ACTION_CLICK_ITEM -> {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                Intent intent_to_detail;
                // A row without the userDay extra is treated as a user day and looked up by dayId.
                if (intent.getBooleanExtra("userDay",true)) {
                    intent_to_detail = new Intent(context, DayListActivity.class);
                    // Nothing is opened when no row matches, e.g. a missing "dayId" queries id=-1.
                    List<day> found = LitePal.where("id=" + intent.getIntExtra("dayId", -1)).find(com.elderex.days.database.day.class);
                    if (found.isEmpty()) {
                        return;
                    }
                    // Only the first matching record is used.
                    day day = found.get(0);
                    day.initTimes();
                    day.initTimeWidget();

                    intent_to_detail.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    ArrayList list;

                    list = ColorListHelper.putExtraAndNewList(intent_to_detail, "day", day);
                    // AppState.dayList and list are the same object, so the day added next is also
                    // visible through AppState.dayList.
                    AppState.dayList = list;
                    //把当前传入的对象添加到list
                    list.add(day);
                } else {
                    // Festival rows open the festival screen by title, and needLoadData asks that
                    // screen to load its own data.
                    intent_to_detail = new Intent(context, festivalDetailsActivity.class);
                    intent_to_detail.putExtra("title", intent.getStringExtra("title"));
                    intent_to_detail.putExtra("needLoadData", true);
                }
                // NEW_TASK is needed because a broadcast receiver's context is not an activity.
                intent_to_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_to_detail);
            }
            case ACTION_TO_MAIN -> {
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
            case ACTION_CHOOSE -> {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                Intent intent1 = new Intent(context, BoxChooseActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startActivity(intent1);
            }
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Starts a WidgetUpdater on a new thread, in addition to the onUpdate pass that
                // super.onReceive already made.
                Thread thread = new Thread(new WidgetUpdater(context,0));
                thread.start();
            }

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Only the first id is stored while the key still holds -1. For example, if ids 12 and 15
        // arrive together, 12 is kept, and later calls leave it unchanged. Reading appWidgetIds[0]
        // needs at least one id in the array.
        int id_mmkv = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
        if (id_mmkv == -1) {
            MMKV.defaultMMKV().encode("day_list_widget", appWidgetIds[0]);

        }
        // Every instance in the batch gets the full rebuild, including the list adapter when a
        // category is stored.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetId, appWidgetManager);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        MMKV.defaultMMKV().encode("box_choose", "");
        MMKV.defaultMMKV().encode("day_list_widget", -1);
    }


}
