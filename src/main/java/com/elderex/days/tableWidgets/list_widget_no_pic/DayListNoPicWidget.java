/*
 * Provider for the no-picture variant of the day-list widget, which mirrors DayListWidget but
 * keeps separate state. Its category lives under "box_choose_no_pic" and its id under
 * "day_list_widget_no_pic", and it uses its own layout and list view. updateNoPicWidget maps the
 * stored choice to a header label. It shows the empty view until a category exists; after that it
 * binds the list to DayListWidgetNoPicService and sets a row-click broadcast template. Taps return
 * here as broadcasts, and onReceive opens the chooser (with no_pic set), the main screen, or a day
 * or festival detail screen.
 */
package com.elderex.days.tableWidgets.list_widget_no_pic;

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
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import helper.ColorListHelper;
import listwidget.WidgetUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

import state.AppState;

/**
 * 多天展示-清爽 Implementation of App Widget functionality.
 */
public class DayListNoPicWidget extends AppWidgetProvider {
    public static final String ACTION_CLICK_ITEM = "com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget.ACTION_CLICK_ITEM"; //item被点击的广播
    public static final String ACTION_CHOOSE = "com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget.ACTION_CHOOSE"; //选择分类被点击的广播
    public static final String ACTION_TO_MAIN = "com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget.ACTION_TO_MAIN"; //打开主页的广播
    public static final int defaultId = 0;

    /**
     * Sets the header label and the choose and background click targets, but always hides the list
     * and shows the empty view. No adapter or row template is attached, even when a category is
     * stored.
     */
    public static void updateNoPicWidgetByHash(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        String type = null;
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget_no_pic);
        // The "" default stands for a category not chosen yet, or cleared by onDisabled.
        String choose = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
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
            // Anything beyond "", "0", "1" and "2" shows 纪念日. For example, "3" from the chooser's
            // last item lands here.
            default:
                type = "纪念日";
                break;
        }


        views.setTextViewText(R.id.tv_type, type);


        views.setViewVisibility(R.id.list_view_no_pic, View.INVISIBLE);
        views.setViewVisibility(R.id.empty_view, View.VISIBLE);

        Intent choose_intent = new Intent(context, DayListNoPicWidget.class);
        choose_intent.setAction(ACTION_CHOOSE);
        choose_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id as request code gives each instance its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras, and API 23 and above also get FLAG_IMMUTABLE.
        views.setOnClickPendingIntent(R.id.choose_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent main_intent = new Intent(context, DayListNoPicWidget.class);
        main_intent.setAction(ACTION_TO_MAIN);
        main_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, main_intent, PendingIntent.FLAG_UPDATE_CURRENT));


        // 通过RemoteViews去更新桌面上的Widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    /**
     * Rebuilds one no-picture widget. The stored category picks the header text and whether the
     * list or the empty view is shown. The list adapter and row template are set only when a
     * category exists, and the choose and main targets are set in every case.
     */
    public static void updateNoPicWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        String type = null;
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget_no_pic);
        String choose = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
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
        // An empty stored value means the chooser has not been used, so nothing is bound to the
        // list.
        if (choose.equals("")) {
            views.setViewVisibility(R.id.list_view_no_pic, View.INVISIBLE);
            views.setViewVisibility(R.id.empty_view, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.list_view_no_pic, View.VISIBLE);
            views.setViewVisibility(R.id.empty_view, View.INVISIBLE);
            // 关联 RemoteViewsService
            Intent service_intent = new Intent(context, DayListWidgetNoPicService.class);
            service_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The data URI built from the intent makes each widget id's service intent distinct,
            // so the system keeps one list factory per widget instead of sharing one.
            service_intent.setData(Uri.parse(service_intent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.list_view_no_pic, service_intent);

            Intent click_intent = new Intent(context, DayListNoPicWidget.class);
            click_intent.setAction(ACTION_CLICK_ITEM);
            click_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The request code is 0 for every widget here, so only this data URI separates the
            // templates of different widgets.
            click_intent.setData(Uri.parse(click_intent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingIntent;
            // On S and later, the template is made mutable so rows can merge in userDay, dayId and
            // title, which onReceive reads.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 0, click_intent, android.app.PendingIntent.FLAG_MUTABLE);
            } else {
                // Below S, PendingIntents are mutable by default, so rows can still add their
                // extras.
                pendingIntent = PendingIntent.getBroadcast(context, 0, click_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            views.setPendingIntentTemplate(R.id.list_view_no_pic, pendingIntent);
        }


        // Set outside the branch so a widget with no category can still open the chooser.
        Intent choose_intent = new Intent(context, DayListNoPicWidget.class);
        choose_intent.setAction(ACTION_CHOOSE);
        choose_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setOnClickPendingIntent(R.id.choose_container, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, appWidgetId, choose_intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent main_intent = new Intent(context, DayListNoPicWidget.class);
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
        // super.onReceive dispatches the standard widget broadcasts to this provider's callbacks
        // before the custom actions are matched.
        super.onReceive(context, intent);
        // A missing action throws. Unlisted actions fall through without effect.
        switch (Objects.requireNonNull(intent.getAction())){
            case ACTION_CLICK_ITEM -> {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                Intent intent_to_detail;
                // userDay defaults to true, so only rows that put false take the festival path.
                if (intent.getBooleanExtra("userDay",true)) {
                    intent_to_detail = new Intent(context, DayListActivity.class);
                    // Nothing is opened if no record has this id, including the -1 default.
                    List<day> found = LitePal.where("id=" + intent.getIntExtra("dayId", -1)).find(com.elderex.days.database.day.class);
                    if (found.isEmpty()) {
                        return;
                    }
                    // When several records match, the first is used.
                    day day = found.get(0);
                    day.initTimes();
                    day.initTimeWidget();

                    intent_to_detail.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    ArrayList list;

                    list = ColorListHelper.putExtraAndNewList(intent_to_detail, "day", day);
                    // The day appended below also ends up in AppState.dayList, since both
                    // names refer to the same list.
                    AppState.dayList = list;
                    //把当前传入的对象添加到list
                    list.add(day);
                } else {
                    // Festival rows open festival details by title, and needLoadData tells that
                    // screen to load its data.
                    intent_to_detail = new Intent(context, festivalDetailsActivity.class);
                    intent_to_detail.putExtra("title", intent.getStringExtra("title"));
                    intent_to_detail.putExtra("needLoadData", true);
                }
                // NEW_TASK is required to start an activity from a receiver context.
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
                // no_pic makes the shared chooser store the pick under "box_choose_no_pic" instead
                // of "box_choose".
                intent1.putExtra("no_pic",true);
                intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startActivity(intent1);
            }
            // onUpdate has already run via super.onReceive. WidgetUpdater starts an
            // additional refresh on its own thread.
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                WidgetUpdater noPicWidgetUpdater = new WidgetUpdater(context,9);
                new Thread(noPicWidgetUpdater).start();
            }

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The id is written only while the key holds -1. A batch of ids 7 and 9 stores 7, and
        // later batches do not replace it. appWidgetIds[0] needs a non-empty array.
        int id_mmkv = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
        if (id_mmkv == -1) {
            MMKV.defaultMMKV().encode("day_list_widget_no_pic", appWidgetIds[0]);

        }
        // Each id in the batch is rebuilt in full.
        for (int appWidgetId : appWidgetIds) {
            updateNoPicWidget(context, appWidgetId, appWidgetManager);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        MMKV.defaultMMKV().encode("box_choose_no_pic", "");
        MMKV.defaultMMKV().encode("day_list_widget_no_pic", -1);
    }


}
