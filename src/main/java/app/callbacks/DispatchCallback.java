package app.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.listeners.RunnableDispatcher;

import app.common.DialogHelper;
import model.AlbumItem;
import app.ui.ChooseDayDialog;
import app.report.ThemeUtils;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayList.CreateAlbumCallback;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackAnimator;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.WidgetConfigActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.sync.SyncUtils;
import app.listeners.RunnableDispatcher;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

/**
 * One class serves several callback interfaces. kind picks the branch, and first and second are
 * cast to whatever that branch expects, so a kind built with the wrong objects fails with
 * ClassCastException only when the callback runs.
 */
public final class DispatchCallback implements com.elderex.days.dialog.OnChooseListener, SpringBackAnimator.SpringListener, WebdavDialog.DialogDismissListener, ChooseDayDialog.OnDaySelectedListener {
    // selects which of the callbacks below this instance carries out
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onItemChosen(int p1, String p2) {
        switch (this.kind) {
            case 3: {
                BigEventActivity.EventAdapter owner = (BigEventActivity.EventAdapter) this.first;
                BigEventActivity.EventItem item = (BigEventActivity.EventItem) this.second;
                Objects.requireNonNull(owner);
                // Matching is by exact label text. Any other label does nothing. The chosen action
                // runs 200 ms later on the current thread's looper.
                switch (p2) {
                    case "分享给朋友":
                        Handler handler = new Handler();
                        handler.postDelayed(new RunnableDispatcher(owner, item, 1), 200);
                        break;
                    case "添加到列表":
                        handler = new Handler();
                        handler.postDelayed(new RunnableDispatcher(owner, item, 0), 200);
                        break;
                }
                return;
            }
            case 4: {
                DayListActivity activity = (DayListActivity) this.first;

                ArrayList<AlbumItem> albums = (ArrayList) this.second;

                long createTime = albums.get(p1).createTime;
                // createTime 0 marks the "create new" row. It opens a name dialog prefilled with
                // the day's title instead of linking an album.
                if (createTime == 0L) {
                    String albumName = "新建夕拾本";
                    DialogHelper dialogHelper = new DialogHelper();
                    int attrColor = ThemeUtils.getAttrColor(activity, R.attr.titleColor, Color.BLACK);
                    String hint = "请输入名字";
                    String definiteBtn = "新建";
                    String cancelBtn = "取消";
                    String defaultText = activity.day.getTitle();
                    CreateAlbumCallback callback = new CreateAlbumCallback(activity, dialogHelper);
                    dialogHelper.showInputDialogWithList(activity, attrColor, albumName, defaultText, hint, definiteBtn, cancelBtn, null, "", 1, callback);
                } else {
                    // The link is written on both sides: the day stores the album's createTime and
                    // the album stores the day's createTime. Each side is uploaded after its own
                    // update. If no album matches, only the day side is linked.
                    activity.day.setLinkAlbum(createTime);
                    activity.day.update(activity.day.getId());
                    SyncUtils.uploadDaysInBackground();
                    album linkedAlbum = LitePal.where("createtime=".concat(String.valueOf(createTime))).findFirst(album.class);
                    if (linkedAlbum != null) {
                        linkedAlbum.setLinkDay(activity.day.getCreateTime());
                        linkedAlbum.update(linkedAlbum.getId());
                        SyncUtils.uploadAlbumsInBackground();
                    }
                    // Refresh this row, then broadcast action 8 with the day id and action 9 so
                    // listeners for "MainActivity" reload.
                    activity.updateDetails();
                    activity.days.set(activity.position, activity.day);
                    activity.adapter.notifyItemChanged(activity.position);
                    Intent intent = new Intent();
                    intent.putExtra("id", activity.day.getCreateTime());
                    intent.putExtra("action", 8);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    activity.sendBroadcast(new Intent().putExtra("action", 9).setAction("MainActivity"));
                }
                return;
            }
            default: {
                AldeNixActivity activity = (AldeNixActivity) this.first;
                ArrayList<AlbumItem> albums = (ArrayList) this.second;
                // No stored album matches a createTime of 0. A placeholder album with createtime 0
                // is used so the album is never null afterwards.
                activity.day = LitePal.where("createtime=" + albums.get(p1).createTime).findFirst(album.class);
                activity.binding.albumTitle.setText("夕拾本");
                activity.binding.albumValue.setText(albums.get(p1).title);
                if (activity.day == null) {
                    (activity.day = new album()).setCreatetime(0L);
                    activity.day.setName("随心记录");
                }
                activity.record.setDay(albums.get(p1).createTime);
                // Saving is offered when the album changed and there is text or a picture (the
                // grid always holds the add cell, so more than one item means a picture).
                activity.binding.postButton.setEnabled(activity.albumCreateTime != activity.record.getDay()
                        && (!activity.binding.editText.getText().toString().isEmpty() || activity.pictures.size() != 1));
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        webdavActivity webdavActivity = (webdavActivity) this.first;
        View view = (View) this.second;
        webdavActivity.upload(view);
    }

    @Override
    public void onDaySelected(day day) {
        WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) this.first;
        ChooseDayDialog dialog = (ChooseDayDialog) this.second;
        day.initTimes();
        day.initTimeWidget();
        // Stored format is "==widgetId:dayId" repeated, e.g. "==5:12==7:3". Splitting on "=="
        // yields a leading empty piece, which is skipped.
        String no_pic_widget_day = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        StringBuilder sb = new StringBuilder();
        // When createFlag is set and entries exist, the list is rebuilt with this widget's dayId
        // replaced, and the widget's entry is appended when it was not there yet.
        if (widgetConfigActivity.createFlag && no_pic_widget_day != null && !no_pic_widget_day.equals("")) {
            boolean matched = false;
            String[] split = no_pic_widget_day.split("==");
            for (String str : split) {
                if (!str.equals("")) {
                    String[] split2 = str.split(":");
                    // Each piece needs an integer before a colon. Otherwise parseInt throws
                    // NumberFormatException, or split2[1] is out of range.
                    if (widgetConfigActivity.widgetId == Integer.parseInt(split2[0])) {
                        split2[1] = String.valueOf(day.getId());
                        matched = true;
                    }
                    sb.append("==");
                    sb.append(split2[0]);
                    sb.append(":");
                    sb.append(split2[1]);
                }
            }
            if (!matched) {
                sb.append("==").append(widgetConfigActivity.widgetId).append(":").append(day.getId());
            }
            MMKV.defaultMMKV().encode("no_pic_widget_day", sb.toString());
        } else {
            // Appends one entry. Starting from "" with widget 5 and day 12, this gives "==5:12".
            MMKV.defaultMMKV().encode("no_pic_widget_day", new StringBuilder().append(no_pic_widget_day).append("==").append(widgetConfigActivity.widgetId).append(":").append(day.getId()).toString());
        }
        NoPicAppWidget.updateWidget(widgetConfigActivity, AppWidgetManager.getInstance(widgetConfigActivity), widgetConfigActivity.widgetId, day);
        dialog.dialog.dismiss();
        // RESULT_OK (-1) with the widget id is set only when createFlag is false.
        if (!widgetConfigActivity.createFlag) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", widgetConfigActivity.widgetId);
            widgetConfigActivity.setResult(-1, intent);
        }
        widgetConfigActivity.finish();
    }
}
