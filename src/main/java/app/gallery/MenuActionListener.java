package app.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.database.DayRecord;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.PictureDeleteListener;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.ArchiveDayListener;
import com.elderex.days.main.DeleteDayListener;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.SearchArchiveListener;
import com.elderex.days.main.search.SearchDeleteListener;
import com.elderex.days.main.search.searchActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.litepal.crud.LitePalSupport;

import app.callbacks.DelayedAction;
import app.callbacks2.MediaUtils;
import app.common.DialogHelper;
import app.common.ShareHelper;
import app.helpers.ColorListHelper;
import app.launch.EditDayLauncher;
import app.report.ThemeUtils;
import app.sync.SyncUtils;

/**
 * kind decides what adapter and record hold. In onMenuItemClick, 0 means the pictures adapter and
 * any other kind means the timeline long-click handler. In onItemChosen, 2 means the main day list
 * and any other kind means the search list.
 */
public final class MenuActionListener implements PopupMenu.OnMenuItemClickListener, com.elderex.days.dialog.OnChooseListener {
    public final int kind;
    public final Object adapter;
    public final int position;
    public final Object record;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each cast relies on the constructor having paired kind with matching adapter and record
        // types. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                galleryCircleActivity.PicturesAdapter picturesAdapter = (galleryCircleActivity.PicturesAdapter) this.adapter;
                DayRecord dayRecord = (DayRecord) this.record;
                int itemPosition = this.position;

                int id = menuItem.getItemId();
                if (id == R.id.delete) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showTintedConfirmDialog(picturesAdapter.activity, ThemeUtils.resolveColor(picturesAdapter.activity, R.attr.titleColor, Color.BLACK), "提示", "是否删除这个记录?", "确定", "取消", new PictureDeleteListener(picturesAdapter, dialogHelper, dayRecord));
                } else if (id == R.id.edit) {
                    galleryCircleActivity.editRecord(picturesAdapter.activity, dayRecord, itemPosition);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
            default: {
                galleryCircleActivity.TimelineAdapter.LongClickHandler longClickHandler = (galleryCircleActivity.TimelineAdapter.LongClickHandler) this.adapter;
                DayRecord dayRecord1 = (DayRecord) this.record;
                int itemPosition = this.position;

                int id = menuItem.getItemId();
                if (id == R.id.share) {
                    galleryCircleActivity galleryActivity = longClickHandler.adapter.activity;
                    ShareHelper.sharePicture(galleryActivity, dayRecord1.getPicture());
                } else if (id == R.id.edit) {
                    galleryCircleActivity.editRecord(longClickHandler.adapter.activity, dayRecord1, itemPosition);
                } else if (id == R.id.delete) {
                    galleryCircleActivity.confirmDeleteRecord(longClickHandler.adapter.activity, dayRecord1);
                }
                return false;
            }
        }
    }

    /**
     * General constructor. The caller must pass an adapter and record whose types match kind.
     */
    public MenuActionListener(Object obj, LitePalSupport litePalSupport, int position, int kind) {
        this.kind = kind;
        this.adapter = obj;
        this.record = litePalSupport;
        this.position = position;
    }

    /**
     * Search-list constructor. kind 3 sends onItemChosen to its default branch.
     */
    public MenuActionListener(com.elderex.days.main.search.SearchDayAdapter searchAdapter, int position, day dayVar) {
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
                switch (str) {
                    // Pinning sets top and need_sycn, writes the row, starts the background day
                    // upload and then reloads the list.
                    case "置顶":
                        dayVar.setTop(1);
                        dayVar.setNeed_sycn(1);
                        dayVar.update(dayVar.getId());
                        final int num1 = dayAdapter.activity.itemCount;
                        SyncUtils.uploadDaysInBackground();
                        dayAdapter.activity.refreshDays();
                        break;
                    case "取消置顶":
                        dayVar.setTop(0);
                        dayVar.setNeed_sycn(1);
                        dayVar.update(dayVar.getId());
                        final int num2 = dayAdapter.activity.itemCount;
                        SyncUtils.uploadDaysInBackground();
                        dayAdapter.activity.refreshDays();
                        break;

                    case "分享给朋友":
                        // Sharing and editing are posted with a 200 ms delay on the activity
                        // handler, not run directly.
                        dayAdapter.activity.handler.postDelayed(new DelayedAction(dayAdapter, dayVar, 19), 200);
                        break;
                    case "编辑日子":
                        Intent intent = new Intent(dayAdapter.activity, addDayActivity.class);
                        // Edit reads the day from the activity's days list at itemPosition, not
                        // from the captured dayVar, so that position must still be valid.
                        ColorListHelper.putDayExtras(dayAdapter.activity.days.get(itemPosition), intent, "createtime", "edit", true);
                        intent.putExtra("fromDestop", false);

                        dayAdapter.activity.handler.postDelayed(new EditDayLauncher(dayAdapter, intent, itemPosition, 1), 200);
                        break;
                    case "移至归纳箱":
                        DialogHelper dialogHelper = new DialogHelper();
                        // Archive and delete only open a confirm dialog. The change itself happens
                        // in the listener when the user confirms.
                        dialogHelper.showConfirmDialog(dayAdapter.activity, "提示", "是否把这个日子归档？", "确定", "取消", new ArchiveDayListener(dayAdapter, dialogHelper, dayVar, itemPosition));
                        break;
                    case "删除":
                        DialogHelper dialogHelper2 = new DialogHelper();
                        dialogHelper2.showConfirmDialog(dayAdapter.activity, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteDayListener(dayAdapter, dialogHelper2, dayVar, itemPosition));

                        break;
                    case "隐藏":
                        // Create methods 3 to 6 turn off the day, week, month or year switch. The
                        // row is deleted for every create method, listed or not.
                        switch (dayVar.getCreateMethod()) {
                            case 3:
                                MMKV.defaultMMKV().m("switch_day", false);
                                break;
                            case 4:
                                MMKV.defaultMMKV().m("switch_week", false);
                                break;
                            case 5:
                                MMKV.defaultMMKV().m("switch_month", false);
                                break;
                            case 6:
                                MMKV.defaultMMKV().m("switch_year", false);
                                break;
                        }
                        dayVar.delete();
                        // The toast points the user to where the item can be turned back on.
                        Toast.makeText(dayAdapter.activity, "可在个性化中重新打开哦", Toast.LENGTH_SHORT).show();
                        dayAdapter.activity.refreshDays();
                        break;

                    case "隐藏节日":
                        // Hiding festivals only flips the preference and reloads. No row is
                        // deleted.
                        MMKV.defaultMMKV().m("showFestival", false);
                        final int num4 = dayAdapter.activity.itemCount;
                        dayAdapter.activity.refreshDays();
                        break;
                }
                return;
            }
            default: {
                com.elderex.days.main.search.SearchDayAdapter searchAdapter = (com.elderex.days.main.search.SearchDayAdapter) this.adapter;
                final int itemPosition = this.position;
                final day searchDay = (day) this.record;
                switch (str) {
                    case "分享给朋友":
                        searchAdapter.activity.handler.postDelayed(new DelayedAction(searchAdapter, searchDay, 20), 200);
                        break;
                    case "移至归纳箱":
                        DialogHelper archiveDialog = new DialogHelper();
                        archiveDialog.showConfirmDialog(searchAdapter.activity, "提示", "是否把这个日子归档？", "确定", "取消", new SearchArchiveListener(searchAdapter, archiveDialog, searchDay));
                        break;
                    case "删除":
                        DialogHelper deleteDialog = new DialogHelper();
                        deleteDialog.showConfirmDialog(searchAdapter.activity, "提示", "是否把这个日子删除？", "确定", "取消", new SearchDeleteListener(searchAdapter, deleteDialog, searchDay));
                        break;
                    case "置顶":
                        // Here pinning is not written to the database. top is set on the search
                        // copy and an update intent with action 4 is broadcast on the
                        // "MainActivity" action.
                        searchDay.setTop(1);
                        Intent topIntent = MediaUtils.buildUpdateIntent(searchDay, searchDay.getId());
                        topIntent.putExtra("action", 4);
                        topIntent.setAction("MainActivity");
                        searchAdapter.activity.sendBroadcast(topIntent);
                        break;
                    case "取消置顶":
                        searchDay.setTop(0);
                        Intent untopIntent = MediaUtils.buildUpdateIntent(searchDay, searchDay.getId());
                        untopIntent.putExtra("action", 4);
                        untopIntent.setAction("MainActivity");
                        searchAdapter.activity.sendBroadcast(untopIntent);
                        break;
                    case "编辑日子":
                        Intent editIntent = new Intent(searchAdapter.activity, addDayActivity.class);
                        // Edit reads from the search results at itemPosition, so the results must
                        // not have changed since the menu opened.
                        ColorListHelper.putDayExtras(searchAdapter.activity.results.get(itemPosition), editIntent, "createtime", "edit", true);
                        editIntent.putExtra("fromDestop", false);
                        searchAdapter.activity.handler.postDelayed(new EditDayLauncher(searchAdapter, editIntent, itemPosition, 2), 200);
                        break;
                }
                return;
            }
        }
    }
}
