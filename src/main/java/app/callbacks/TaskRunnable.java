package app.callbacks;

import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Surface;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.DeleteDayCallback;
import com.elderex.days.festivals.FestivalListTask;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.ui.binding.HistoryCardBinding;
import app.ui.binding.CenterWebdavDialogBinding;
import app.ui2.UiHelper;
import ui.PreviewStreamStateUpdater;
import listwidget.DayListRefresher;
import nopicwidget.DayListSorter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

/**
 * Deferred callback whose work is selected by {@code kind}; {@code target} and
 * {@code argument} are the objects the selected branch operates on.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only case 11 sets this flag, and there it means the period is treated as live. Every
        // other branch ignores it.
        boolean invalidType = false;
        // Each case casts target and argument to the types its branch expects, so a mismatched
        // pair for a kind throws ClassCastException here rather than failing later. Any kind
        // outside 0 to 25 falls to the default branch, which expects a Context.
        switch (this.kind) {
            case 15:
                BigEventActivity.EventAdapter eventAdapter = (BigEventActivity.EventAdapter) this.target;
                BigEventActivity.EventItem eventItem = (BigEventActivity.EventItem) this.argument;
                Objects.requireNonNull(eventAdapter);
                Intent intent = new Intent(eventAdapter.outer, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("fromDestop", false);
                // Type 3 uses the bare title. Every other type appends the item's label after a
                // space.
                intent.putExtra("title", eventItem.type == 3 ? eventAdapter.outer.currentDay.getTitle() : eventAdapter.outer.currentDay.getTitle() + " " + eventItem.label);
                // The end time is written onto the activity's current day itself, not onto a copy,
                // before the day is put into the intent.
                eventAdapter.outer.currentDay.setEndTime(eventItem.time);
                intent.putExtra("day", eventAdapter.outer.currentDay);
                eventAdapter.outer.startActivity(intent);
                return;
            case 16:
                DeleteDayCallback deleteCallback = (DeleteDayCallback) this.target;
                day deletedDay = (day) this.argument;
                // The deleted day is removed from both widget kinds, 0 and 1, before the list
                // widgets are refreshed.
                DayListActivity.removeDayFromWidgets(deleteCallback.activity, deletedDay, 0);
                DayListActivity.removeDayFromWidgets(deleteCallback.activity, deletedDay, 1);
                int widgetId = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
                // A stored id of -1 means no list widget exists. An empty box choice skips the
                // refresh.
                if (widgetId != -1) {
                    String boxChoice = MMKV.defaultMMKV().decodeString("box_choose", "");
                    DayListActivity dayListActivity = deleteCallback.activity;
                    Objects.requireNonNull(dayListActivity);
                    if (!boxChoice.equals("")) {
                        // The stored box choice must be numeric, or Integer.parseInt throws
                        // NumberFormatException.
                        List<day> listLoadDays = DayUtils.getDaysInBox(Integer.parseInt(boxChoice));
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(dayListActivity);
                        // An empty box redraws the widget through the hash-based update. Otherwise
                        // the list is refreshed, the list view data is invalidated, and then the
                        // widget is updated.
                        if (listLoadDays.size() == 0) {
                            DayListWidget.updateWidgetByHash(dayListActivity, widgetId, appWidgetManager);
                        } else {
                            DayListRefresher.refresh(listLoadDays);
                            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_view);
                            DayListWidget.updateWidget(dayListActivity, widgetId, appWidgetManager);
                        }
                    }
                }
                int widgetIdNoPic = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
                if (widgetIdNoPic != -1) {
                    String boxChoiceNoPic = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
                    DayListActivity dayListActivity2 = deleteCallback.activity;
                    Objects.requireNonNull(dayListActivity2);
                    if (!boxChoiceNoPic.equals("")) {
                        List<day> listLoadDays2 = DayUtils.getDaysInBox(Integer.parseInt(boxChoiceNoPic));
                        AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(dayListActivity2);
                        if (listLoadDays2.size() == 0) {
                            DayListNoPicWidget.updateNoPicWidgetByHash(dayListActivity2, widgetIdNoPic, appWidgetManager2);
                            return;
                        } else {
                            // This mirrors the picture widget above but uses the no-pic keys,
                            // sorter and list view.
                            DayListSorter.sort(listLoadDays2);
                            appWidgetManager2.notifyAppWidgetViewDataChanged(widgetIdNoPic, R.id.list_view_no_pic);
                            DayListNoPicWidget.updateNoPicWidget(dayListActivity2, widgetIdNoPic, appWidgetManager2);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 17:
                FestivalLoadThread festivalLoadThread = (FestivalLoadThread) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                festivalLoadThread.activity.binding.cardPager.setDrawingCacheEnabled(false);
                Uri uriParse = Uri.parse(MediaStore.Images.Media.insertImage(festivalLoadThread.activity.getContentResolver(), bitmap, (String) null, (String) null));
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.STREAM", uriParse);
                intent2.setType("image/*");
                Intent intentCreateChooser = Intent.createChooser(intent2, "分享给朋友");
                festivalLoadThread.activity.startActivity(intentCreateChooser);
                return;
            case 18:
                FestivalListTask festivalListTask = (FestivalListTask) this.target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.argument;
                festivalsActivity festivalsactivity = festivalListTask.activity;
                // The list is restored to the last position, offset by 50 dp converted to pixels.
                linearLayoutManager.scrollToPositionWithOffset(festivalsactivity.lastPosition, UiHelper.dpToPx(festivalsactivity, 50.0f));
                return;
            case 19:
                inboxActivity.InboxDayAdapter inboxDayAdapter = (inboxActivity.InboxDayAdapter) this.target;
                day sharedDay = (day) this.argument;
                Objects.requireNonNull(inboxDayAdapter);
                Intent intent3 = new Intent(inboxDayAdapter.activity, shareActivity.class);
                // The share screen gets the day's title, target day, emoji, dark color and cropped
                // picture.
                intent3.putExtra("shareObject", new shareActivity.ShareObject(sharedDay.getTitle(), sharedDay.getTargetDay_long(), sharedDay.getEmoji(), sharedDay.getColor_dark(), sharedDay.getPicture_cut()));
                inboxDayAdapter.activity.startActivity(intent3);
                return;
            case 21:
                searchActivity.SearchDayAdapter searchDayAdapter = (searchActivity.SearchDayAdapter) this.target;
                day foundDay = (day) this.argument;
                Objects.requireNonNull(searchDayAdapter);
                Intent intent4 = new Intent(searchDayAdapter.activity, shareActivity.class);
                intent4.putExtra("shareObject", new shareActivity.ShareObject(foundDay.getTitle(), foundDay.getTargetDay_long(), foundDay.getEmoji(), foundDay.getColor_dark(), foundDay.getPicture_cut()));
                searchDayAdapter.activity.startActivity(intent4);
                return;
            case 23:
                sycnActivity exportActivity = (sycnActivity) this.target;
                ArrayList<? extends Parcelable> sharedFiles = (ArrayList) this.argument;
                // The progress dialog is dismissed before the chooser opens, so it is not left
                // showing behind it.
                exportActivity.fileLoadingDialog.progressDialog.dismiss();
                Intent intent5 = new Intent("android.intent.action.SEND_MULTIPLE");
                intent5.putParcelableArrayListExtra("android.intent.extra.STREAM", sharedFiles);
                intent5.setType("*/*");
                exportActivity.startActivity(Intent.createChooser(intent5, "上传文件"));
                return;
            case 24:
                sycnActivity shareHost = (sycnActivity) this.target;
                ArrayList<? extends Parcelable> sharedFiles2 = (ArrayList) this.argument;
                shareHost.fileLoadingDialog.progressDialog.dismiss();
                Intent intent6 = new Intent("android.intent.action.SEND_MULTIPLE");
                intent6.putParcelableArrayListExtra("android.intent.extra.STREAM", sharedFiles2);
                intent6.setType("*/*");
                shareHost.startActivity(Intent.createChooser(intent6, "上传文件"));
                return;
            default:
                Context context = (Context) this.target;
                CenterWebdavDialogBinding innerBinding2 = (CenterWebdavDialogBinding) this.argument;
                // The login failure shows a short toast, hides the progress bar (GONE), and
                // restores the login button text.
                Toast.makeText(context, "验证失败，请输入正确的信息", 0).show();
                innerBinding2.progressBar.setVisibility(8);
                innerBinding2.buttonConfirm.setText("WebDav登录");
                return;
        }
    }
}
