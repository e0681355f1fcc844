/*
 * Runs the actions chosen from gallery popup menus and from the day-list bottom chooser. Each
 * action either opens a DialogHelper confirmation whose listener does the work, posts a task to
 * the activity handler 200 ms later, or edits the day record, saves it by id and then syncs or
 * refreshes. The four-argument constructor takes kind from its caller, while the search
 * constructor fixes kind at 3.
 */
package app.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.database.record_;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.RecordDeleteListener;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.ArchiveConfirmListener;
import com.elderex.days.main.DeleteConfirmListener;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.SearchArchiveConfirmListener;
import com.elderex.days.main.search.SearchDeleteConfirmListener;
import com.elderex.days.main.search.searchActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.litepal.crud.LitePalSupport;

import app.callbacks.DelayedAction;
import app.callbacks3.DeferredTask;
import app.callbacks3.DelayedStartRunnable;
import app.callbacks2.MediaUtils;
import app.common.DialogHelper;
import app.common.ShareHelper;
import helper.ColorListHelper;
import app.report.ThemeUtils;
import app.sync.SyncUtils;

/**
 * kind decides what adapter and record hold. In onMenuItemClick, 0 means the timeline adapter (whole
 * records) and any other kind means the grid adapter (single pictures). In onItemChosen, 2 means the main day list
 * and any other kind means the search list.
 */
public final class MenuActionListener implements PopupMenu.OnMenuItemClickListener, com.elderex.days.dialog.OnChooseListener {
    /**
     * Set by the four-argument constructor, or fixed at 3 by the search constructor, which sends
     * onItemChosen to its search branch.
     */
    public final int kind;
    public final Object adapter;
    public final int position;
    public final Object record;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                galleryCircleActivity.TimelineAdapter picturesAdapter = (galleryCircleActivity.TimelineAdapter) this.adapter;
                record_ dayRecord = (record_) this.record;
                int itemPosition = this.position;

                // Only delete and edit are handled here; any other item id does nothing.
                int id = menuItem.getItemId();
                if (id == R.id.delete) {
                    DialogHelper dialogHelper = new DialogHelper();
                    // The dialog is tinted with the theme's titleColor, falling back to black;
                    // RecordDeleteListener deletes the record only after confirmation.
                    dialogHelper.showConfirmDialogWithTint(picturesAdapter.activity, ThemeUtils.resolveColor(picturesAdapter.activity, R.attr.titleColor, Color.BLACK), "提示", "是否删除这个记录?", "确定", "取消", new RecordDeleteListener(picturesAdapter, dialogHelper, dayRecord));
                } else if (id == R.id.edit) {
                    galleryCircleActivity.editRecord(picturesAdapter.activity, dayRecord, itemPosition);
                }
                // Both menu branches return false, reporting the click as not handled.
                return false;
            }
            default: {
                galleryCircleActivity.GridAdapter gridAdapter = (galleryCircleActivity.GridAdapter) this.adapter;
                record_ dayRecord1 = (record_) this.record;
                int itemPosition = this.position;

                int id = menuItem.getItemId();
                if (id == R.id.share) {
                    galleryCircleActivity galleryActivity = gridAdapter.activity;
                    // In the grid a record stands for one picture, so its picture value is what
                    // gets shared.
                    ShareHelper.sharePicture(galleryActivity, dayRecord1.getPicture());
                } else if (id == R.id.edit) {
                    galleryCircleActivity.editRecord(gridAdapter.activity, dayRecord1, itemPosition);
                } else if (id == R.id.delete) {
                    // Deletion here takes the activity and record only, not the position.
                    galleryCircleActivity.confirmDelete(gridAdapter.activity, dayRecord1);
                }
                return false;
            }
        }
    }

    /**
     * The record arrives typed as LitePalSupport and is cast back to record_ in onMenuItemClick.
     */
    public MenuActionListener(Object obj, LitePalSupport litePalSupport, int position, int kind) {
        this.kind = kind;
        this.adapter = obj;
        this.record = litePalSupport;
        this.position = position;
    }

    /**
     * kind 3 is not 2, so onItemChosen always takes the search branch for listeners built here.
     */
    public MenuActionListener(searchActivity.SearchDayAdapter searchAdapter, int position, day dayVar) {
        this.kind = 3;
        this.adapter = searchAdapter;
        this.position = position;
        this.record = dayVar;
    }

    @Override
    public void onItemChosen(int i, final String str) {
        switch (kind) {
            case 2: {
                MainActivity.MainDayAdapter dayAdapter = (MainActivity.MainDayAdapter) this.adapter;
                final day dayVar = (day) this.record;
                final int itemPosition = this.position;
                // Dispatch is on the chosen label text, and the index i is ignored; a label not
                // listed here does nothing.
                switch (str) {
                    case "置顶":
                        dayVar.setTop(1);
                        // need_sycn is set to 1 and saved before the upload starts, so the record
                        // is marked for upload.
                        dayVar.setNeed_sycn(1);
                        dayVar.update(dayVar.getId());
                        SyncUtils.uploadDaysInBackground();
                        dayAdapter.activity.refresh();
                        break;
                    case "取消置顶":
                        dayVar.setTop(0);
                        // LitePal's update skips fields holding their default value, and 0 is the
                        // default for top, so setToDefault is needed for the change to be saved.
                        dayVar.setToDefault("top");
                        dayVar.setNeed_sycn(1);
                        dayVar.update(dayVar.getId());
                        SyncUtils.uploadDaysInBackground();
                        dayAdapter.activity.refresh();
                        break;

                    case "分享给朋友":
                        // Sharing runs as a DelayedAction posted to the activity handler 200 ms
                        // later.
                        dayAdapter.activity.handler.postDelayed(new DelayedAction(dayAdapter, dayVar, 19), 200);
                        break;
                    case "编辑日子":
                        Intent intent = new Intent(dayAdapter.activity, addDayActivity.class);
                        // The edit extras come from dayList at itemPosition, not from dayVar, so
                        // the position must still be valid in that list.
                        ColorListHelper.putEditExtras(dayAdapter.activity.dayList.get(itemPosition), intent, "createtime", "edit", true);
                        intent.putExtra("fromDestop", false);

                        // The edit screen is not started here; the intent goes to a DeferredTask
                        // posted 200 ms later.
                        dayAdapter.activity.handler.postDelayed(new DeferredTask(dayAdapter, intent, itemPosition, 1), 200);
                        break;
                    case "移至归纳箱":
                        DialogHelper dialogHelper = new DialogHelper();
                        // ArchiveConfirmListener archives the day only after the user confirms.
                        dialogHelper.showConfirmDialog(dayAdapter.activity, "提示", "是否把这个日子归档？", "确定", "取消", new ArchiveConfirmListener(dayAdapter, dialogHelper, dayVar, itemPosition));
                        break;
                    case "删除":
                        DialogHelper dialogHelper2 = new DialogHelper();
                        dialogHelper2.showConfirmDialog(dayAdapter.activity, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteConfirmListener(dayAdapter, dialogHelper2, dayVar, itemPosition));

                        break;
                    case "隐藏":
                        // createMethod 3 to 6 each turn off a stored switch; other values turn
                        // nothing off and only delete the day.
                        switch (dayVar.getCreateMethod()) {
                            case 3:
                                MMKV.defaultMMKV().encode("switch_day", false);
                                break;
                            case 4:
                                MMKV.defaultMMKV().encode("switch_week", false);
                                break;
                            case 5:
                                MMKV.defaultMMKV().encode("switch_month", false);
                                break;
                            case 6:
                                MMKV.defaultMMKV().encode("switch_year", false);
                                break;
                        }
                        // The row is deleted for every createMethod, and the toast tells the user
                        // it can be turned back on in the personalization settings.
                        dayVar.delete();
                        Toast.makeText(dayAdapter.activity, "可在个性化中重新打开哦", Toast.LENGTH_SHORT).show();
                        dayAdapter.activity.refresh();
                        break;

                    case "隐藏节日":
                        // Hiding festivals only clears the stored flag and refreshes; no row is
                        // deleted.
                        MMKV.defaultMMKV().encode("showFestival", false);
                        dayAdapter.activity.refresh();
                        break;
                }
                return;
            }
            default: {
                // Any kind other than 2 is treated as the search list.
                searchActivity.SearchDayAdapter searchAdapter = (searchActivity.SearchDayAdapter) this.adapter;
                final int itemPosition = this.position;
                final day searchDay = (day) this.record;
                switch (str) {
                    case "分享给朋友":
                        searchAdapter.activity.handler.postDelayed(new DelayedAction(searchAdapter, searchDay, 20), 200);
                        break;
                    case "移至归纳箱":
                        DialogHelper archiveDialog = new DialogHelper();
                        archiveDialog.showConfirmDialog(searchAdapter.activity, "提示", "是否把这个日子归档？", "确定", "取消", new SearchArchiveConfirmListener(searchAdapter, archiveDialog, searchDay));
                        break;
                    case "删除":
                        DialogHelper deleteDialog = new DialogHelper();
                        deleteDialog.showConfirmDialog(searchAdapter.activity, "提示", "是否把这个日子删除？", "确定", "取消", new SearchDeleteConfirmListener(searchAdapter, deleteDialog, searchDay));
                        break;
                    case "置顶":
                        // top is saved on the search copy and an update intent with action 4 is
                        // broadcast on the "MainActivity" action.
                        searchDay.setTop(1);
                        searchDay.setNeed_sycn(1);
                        // Unlike the main-list branch, no background upload or refresh is started
                        // here; the main screen is told through the broadcast.
                        Intent topIntent = MediaUtils.updateDayAndGetIntent(searchDay, searchDay.getId());
                        topIntent.putExtra("action", 4);
                        topIntent.setAction("MainActivity");
                        searchAdapter.activity.sendBroadcast(topIntent);
                        break;
                    case "取消置顶":
                        searchDay.setTop(0);
                        // setToDefault is needed so LitePal saves top as 0.
                        searchDay.setToDefault("top");
                        searchDay.setNeed_sycn(1);
                        Intent untopIntent = MediaUtils.updateDayAndGetIntent(searchDay, searchDay.getId());
                        untopIntent.putExtra("action", 4);
                        untopIntent.setAction("MainActivity");
                        searchAdapter.activity.sendBroadcast(untopIntent);
                        break;
                    case "编辑日子":
                        Intent editIntent = new Intent(searchAdapter.activity, addDayActivity.class);
                        // The extras come from the search activity's days list at itemPosition.
                        ColorListHelper.putEditExtras(searchAdapter.activity.days.get(itemPosition), editIntent, "createtime", "edit", true);
                        editIntent.putExtra("fromDestop", false);
                        // Started through a DelayedStartRunnable posted 200 ms later.
                        searchAdapter.activity.handler.postDelayed(new DelayedStartRunnable(searchAdapter, editIntent, itemPosition, 2), 200);
                        break;
                }
                return;
            }
        }
    }
}
