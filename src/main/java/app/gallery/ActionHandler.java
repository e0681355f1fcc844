/*
 * Carries out the actions picked from row menus on day and record items. onMenuItemClick serves
 * the gallery circle popup and casts owner to a CircleAdapter and item to a record_. onItemChosen
 * serves the bottom choice dialog: it picks the main-page or search branch from mode, then matches
 * the chosen label text. Each instance keeps the adapter, item and position it was built with.
 * Only pin and unpin fall through to a shared save step; every other label returns early after
 * opening a dialog, posting a delayed task or writing a preference.
 */
package app.gallery;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.ArchiveConfirmListener;
import com.elderex.days.main.DeleteConfirmListener;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.SearchArchiveConfirmListener;
import com.elderex.days.main.search.SearchDeleteConfirmListener;
import com.elderex.days.main.search.searchActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.callbacks.DelayedAction;
import app.callbacks.TaskRunnable;
import app.callbacks2.MediaUtils;
import app.callbacks3.DeferredTask;
import app.callbacks3.DelayedStartRunnable;
import app.common.DialogHelper;
import app.common.ShareHelper;
import helper.ColorListHelper;
import app.sync.SyncUtils;

import org.litepal.crud.LitePalSupport;

public final class ActionHandler implements PopupMenu.OnMenuItemClickListener, com.elderex.days.dialog.OnChooseListener {

    public final Object owner;       // 所属适配器
    public final Object item;        // 数据对象 (day / record_ 等)
    /**
     * Row index captured at construction; the main branch reads outer.activity.dayList at this
     * index, so that list must not have shifted by the time the choice arrives.
     */
    public final int position;
    public final int mode;           // 决定 onItemChosen 的处理分支：1 为主页，其余为搜索

    /**
     * Any mode other than 1 sends onItemChosen to the search branch, which casts owner to
     * searchActivity.SearchDayAdapter, so the mode passed here must match the adapter type.
     */
    public ActionHandler(RecyclerView.Adapter<?> owner, LitePalSupport item, int position, int mode) {
        this.owner = owner;
        this.mode = mode;
        this.item = item;
        this.position = position;
    }

    /**
     * Search-list constructor; mode is fixed at 2, so onItemChosen always takes the search branch
     * for this instance.
     */
    public ActionHandler(searchActivity.SearchDayAdapter owner, int position, day item) {
        this.owner = owner;
        this.mode = 2;
        this.item = item;

        this.position = position;
    }

    /* ================= PopupMenu 回调 ================= */

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 广场动态
        galleryCircleActivity.CircleAdapter outer = (galleryCircleActivity.CircleAdapter) owner;
        record_ item2 = (record_) this.item;
        int position2 = this.position;
        // The clicked id is compared with the edit, share and delete ids; any other id does
        // nothing.
        int mid = item.getItemId();

        if (mid == R.id.edit) {
            galleryCircleActivity.editRecord(outer.activity, item2, position2);
        } else if (mid == R.id.share) {
            ShareHelper.sharePicture(outer.activity, item2.getPicture());
        } else if (mid == R.id.delete) {
            galleryCircleActivity.confirmDelete(outer.activity, item2);
        }
        // Returns false for every id, including the handled ones, so the click is reported as not
        // consumed.
        return false;
    }

    /* ================= BottomItemChooseDialog 回调 ================= */

    @Override
    public void onItemChosen(int which, String text) {
        switch (this.mode) {
            // 主页
            case 1: {
                final MainActivity.MainDayAdapter outer = (MainActivity.MainDayAdapter) owner;
                final day day = (day) item;
                final int index = position;

                // The label text decides the action, not which; a label that matches no case
                // reaches default and returns without saving.
                switch (text) {
                    case "置顶" -> day.setTop(1);
                    // Unpinning sets top to 0 and also calls setToDefault, because LitePal's
                    // update skips fields that hold their Java default value; without it the 0
                    // would never reach the database.
                    case "取消置顶" -> { day.setTop(0); day.setToDefault("top"); }
                    case "隐藏节日" -> {
                        // Only the persisted showFestival flag in MMKV changes before the refresh;
                        // the day itself is neither modified nor saved.
                        MMKV.defaultMMKV().encode("showFestival", false);
                        outer.activity.refresh();
                        return;
                    }
                    case "移至归纳箱" -> {
                        DialogHelper helper = new DialogHelper();
                        // Nothing is archived here; ArchiveConfirmListener gets the adapter,
                        // helper, day and index and acts only if the user confirms in the tinted
                        // dialog.
                        helper.showConfirmDialogWithTint(
                                outer.activity,
                                outer.activity.themeColor,
                                "提示",
                                "是否把这个日子归档？",
                                "确定", "取消",
                                new ArchiveConfirmListener(outer, helper, day, index)
                        );
                        return;
                    }
                    case "编辑日子" -> {
                        Intent intent = new Intent(outer.activity, addDayActivity.class);
                        // The row is read again from dayList by index rather than taken from day,
                        // so index must still point at the same entry; the activity start is
                        // deferred 200 ms through DeferredTask.
                        day bean = outer.activity.dayList.get(index);
                        ColorListHelper.putEditExtras(bean, intent, "createtime", "edit", true);
                        intent.putExtra("fromDestop", false);
                        outer.activity.handler.postDelayed(new DeferredTask(outer, intent, index, 1), 200);
                        return;
                    }
                    case "删除" -> {
                        DialogHelper helper = new DialogHelper();
                        // Deletion likewise waits for confirmation, handled by
                        // DeleteConfirmListener.
                        helper.showConfirmDialogWithTint(
                                outer.activity,
                                outer.activity.themeColor,
                                "提示",
                                "是否把这个日子删除？",
                                "确定", "取消",
                                new DeleteConfirmListener(outer, helper, day, index)
                        );
                        return;
                    }
                    case "分享给朋友" -> {
                        // Sharing is deferred 200 ms on the activity handler, with DelayedAction
                        // given code 19 for this job.
                        outer.activity.handler.postDelayed(new DelayedAction(outer, day, 19), 200);
                        return;
                    }
                    case "隐藏" -> {
                        // Create methods 3, 4, 5 and 6 clear their MMKV switch before the delete;
                        // for example, a day with create method 5 turns off switch_month. Any
                        // other method changes no flag.
                        switch (day.getCreateMethod()) {
                            case 3 -> MMKV.defaultMMKV().encode("switch_day", false);
                            case 4 -> MMKV.defaultMMKV().encode("switch_week", false);
                            case 5 -> MMKV.defaultMMKV().encode("switch_month", false);
                            case 6 -> MMKV.defaultMMKV().encode("switch_year", false);
                            default -> {
                            }
                        }
                        // The row is deleted whatever its create method was, and the toast tells
                        // the user it can be turned back on in personalization.
                        day.delete();
                        Toast.makeText(outer.activity, "可在个性化中重新打开哦", Toast.LENGTH_SHORT).show();
                        outer.activity.refresh();
                        return;
                    }
                    default -> {
                        return;
                    }
                }

                // Shared save path, reached only after pin or unpin: the day is marked as needing
                // sync, written by id, queued for background upload, and the list is refreshed.
                day.setNeed_sycn(1);
                day.update(day.getId());
                SyncUtils.uploadDaysInBackground();
                outer.activity.refresh();
                break;
            }
            // 搜索的日子列表
            default: {
                // Search results list. Here position indexes the search days, not the main dayList.
                final searchActivity.SearchDayAdapter outer = (searchActivity.SearchDayAdapter) owner;
                final int index = position;
                final day day = (day) item;

                // The search branch has no hide-festival or hide cases, so those labels fall to
                // default and do nothing here.
                switch (text) {
                    case "置顶" -> day.setTop(1);
                    case "取消置顶" -> { day.setTop(0); day.setToDefault("top"); }
                    case "移至归纳箱" -> {
                        // archive
                        DialogHelper helper = new DialogHelper();
                        // Search dialogs use the untinted showConfirmDialog, and their listeners
                        // receive no index, unlike the main-page ones.
                        helper.showConfirmDialog(
                                outer.activity,
                                "提示",
                                "是否把这个日子归档？",
                                "确定", "取消",
                                new SearchArchiveConfirmListener(outer, helper, day)
                        );
                        return;
                    }
                    case "删除" -> {
                        DialogHelper helper = new DialogHelper();
                        helper.showConfirmDialog(
                                outer.activity,
                                "提示",
                                "是否把这个日子删除？",
                                "确定", "取消",
                                new SearchDeleteConfirmListener(outer, helper, day)
                        );
                        return;
                    }
                    case "编辑日子" -> {
                        Intent intent = new Intent(outer.activity, addDayActivity.class);
                        // The stored index must still match the search days when the menu fires.
                        day bean = outer.activity.days.get(index);
                        ColorListHelper.putEditExtras(bean, intent, "createtime", "edit", true);
                        intent.putExtra("fromDestop", false);
                        // Same 200 ms deferral as on the main page, here through
                        // DelayedStartRunnable.
                        outer.activity.handler.postDelayed(new DelayedStartRunnable(outer, intent, index, 1), 200);
                        return;
                    }
                    case "分享给朋友" -> {
                        // The share deferral uses TaskRunnable with code 21, where the main page
                        // uses DelayedAction with code 19.
                        outer.activity.handler.postDelayed(new TaskRunnable(outer, day, 21), 200);
                        return;
                    }
                    default -> {
                        return;
                    }
                }

                // After pin or unpin, the search screen saves through
                // MediaUtils.updateDayAndGetIntent. It then broadcasts the returned intent with
                // action string MainActivity and extra action 4, rather than refreshing a list
                // itself.
                day.setNeed_sycn(1);
                Intent intent = MediaUtils.updateDayAndGetIntent(day, day.getId());
                intent.putExtra("action", 4);
                intent.setAction("MainActivity");
                outer.activity.sendBroadcast(intent);
                break;
            }
        }
    }
}
