package days.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.DispatchCallback;
import app.common.DialogHelper;
import app.sync.SyncUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.DeleteDayCallback;
import com.elderex.days.dayList.RemoveFromInboxCallback;
import com.elderex.days.dayList.UnlinkAlbumCallback;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.shareActivity;
import com.elderex.daysasd.R;

import helpers.ColorListHelper;

import model.AlbumItem;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

import org.litepal.LitePal;

import calendar.LunarCalendar;

import popup.PopupOptions;

import results.ResultCallback;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles the day list toolbar menu, and also receives the result of the edit screen launched from
 * it.
 */
public final class DayMenuListener implements Toolbar.OnMenuItemClickListener, ResultCallback {
    public final DayListActivity activity;

    public DayMenuListener(DayListActivity activity) {
        this.activity = activity;
    }

    /**
     * o is cast to Integer and o2 to Intent; a null Intent refreshes nothing, whatever the result
     * code.
     */
    @Override
    public void onActivityResult(Object o, Object o2) {
        DayListActivity activity = this.activity;
        Integer result = (Integer) o;
        Intent data = (Intent) o2;

        int i = DayListActivity.ZERO;
        Objects.requireNonNull(activity);

        if (data != null) {
            // changeLayout runs only while the layout is flipped, with no clicked view to pass.
            if (activity.layoutFlipped) {
                activity.changeLayout(null);
            }
            // Rereads the day by id, so edits saved by the other screen are shown; initTimes runs
            // on the fresh record.
            activity.day = LitePal.find(day.class, activity.day.getId());
            activity.day.initTimes();

            // The index is reread from the pager so that days and the adapter are updated at the
            // page actually shown.
            activity.position = activity.binding.viewPager.getCurrentItem();
            activity.updateColor();
            activity.days.set(activity.position, activity.day);
            activity.adapter.notifyItemChanged(activity.position);
            activity.updateDetails();

            // Notifies MainActivity, with the current box, and searchActivity, both with action 4.
            Intent intent = new Intent();
            intent.putExtra("box", activity.currentBox);
            intent.putExtra("action", 4);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.putExtra("action", 4);
            intent2.setAction("searchActivity");
            activity.sendBroadcast(intent2);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DayListActivity activity = this.activity;

        int i = DayListActivity.ZERO;
        Objects.requireNonNull(activity);

        switch (menuItem.getItemId()) {
            case R.id.inbox:
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showConfirm(activity, activity.themeColor, "提示", "是否把这个日子归档？", "确定", "取消", new RemoveFromInboxCallback(activity, dialogHelper));
                break;
            case R.id.linkAlbum:
                // A linkAlbum above 0 counts as linked, so the choice offered is to unlink;
                // otherwise albums are listed for linking.
                if (activity.day.getLinkAlbum() > 0) {
                    DialogHelper dialogHelper2 = new DialogHelper();
                    dialogHelper2.showConfirm(activity, activity.day.getColor(), "提示", "是否取消关联夕拾相册本?", "确定", "取消", new UnlinkAlbumCallback(activity, dialogHelper2));
                } else {
                    ArrayList<AlbumItem> arrayList = new ArrayList<>();
                    // Index 0 is always the add-album entry with createtime 0; stored albums
                    // follow in query order.
                    AlbumItem addItem = new AlbumItem();
                    addItem.createtime = 0L;
                    addItem.name = "添加夕拾相册本";
                    arrayList.add(addItem);
                    // Only albums whose linkDay is 0 or below, meaning not linked to a day.
                    for (album albumRecord : LitePal.where(" linkDay <=0 ").find(album.class)) {
                        AlbumItem albumItem = new AlbumItem();
                        albumItem.name = albumRecord.getName();
                        albumItem.createtime = albumRecord.getCreatetime();
                        arrayList.add(albumItem);
                    }
                    // DispatchCallback receives the same list the dialog shows.
                    BasePopupView chooseDialog = new bottomItemChooseDialog(activity, new DispatchCallback(activity, arrayList, 4), arrayList);
                    chooseDialog.d = new PopupOptions();
                    chooseDialog.s();
                }
                break;
            case R.id.pickColor:
                int color = activity.day.getColor();
                new ColorPickerDialog()
                        .withPickers(RGBPickerView.class)
                        .withListener(new androidx.camera.lifecycle.b_2(activity, 8))
                        .withTheme(LunarCalendar.isDarkMode(activity) ? R.style.Dark : R.style.ColorPickerDialog)
                        .withColor(color)
                        .show(activity.getSupportFragmentManager(), activity.getString(R.string.cover_color));
                break;
            case R.id.share:
                Intent intent = new Intent(activity, shareActivity.class);
                intent.putExtra("shareObject", new com.elderex.days.share.ShareObject(activity.day.getTitle(), activity.day.getTargetDay_long(), activity.day.getEmoji(), activity.day.getColor_dark(), activity.day.getPicture_cut()));
                activity.startActivity(intent);
                break;
            case R.id.delete:
                DialogHelper dialogHelper3 = new DialogHelper();
                dialogHelper3.showConfirm(activity, activity.themeColor, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteDayCallback(activity, dialogHelper3));
                break;
            case R.id.top_layout:
                day selectedDay = activity.day;
                // The top flag is flipped and set in both its int and boolean forms before the row
                // is updated by id.
                int top = selectedDay.isTop() ? 0 : 1;
                selectedDay.setTop(top);
                activity.day.setTop(top != 0);
                activity.day.update(activity.day.getId());

                // Uploads after the local update has been written.
                SyncUtils.uploadDaysInBackground();

                activity.day.initTimes();
                activity.updateColor();
                // Replaces the list entry and redraws only the current page.
                activity.days.set(activity.position, activity.day);
                activity.adapter.notifyItemChanged(activity.position);
                Handler handler = activity.handler;
                androidx.activity.d runnable = new androidx.activity.d(activity, 12);
                // A follow-up task runs on the activity handler 200 ms later.
                handler.postDelayed(runnable, 200L);
                Intent intent2 = new Intent();
                intent2.putExtra("box", activity.currentBox);
                intent2.putExtra("action", 4);
                // Only MainActivity is notified here; the edit result path also notifies
                // searchActivity.
                intent2.setAction("MainActivity");
                activity.sendBroadcast(intent2);
                break;
            case R.id.edit:
                Intent intent3 = new Intent(activity, addDayActivity.class);
                ColorListHelper.putExtras(activity.day, intent3, "createtime", "edit", true);
                intent3.putExtra("fromDestop", false);
                // -1 means no widget, so appWidgetId is forwarded only when set.
                if (activity.appWidgetId != -1) {
                    intent3.putExtra("appWidgetId", activity.appWidgetId);
                }
                // The edit result comes back to onActivityResult of a new DayMenuListener for this
                // activity.
                activity.launcher.launch(intent3, new DayMenuListener(activity));
                break;
            case R.id.bigEvent:
                activity.openBigEvent(activity.binding.bigEventView);
                break;
        }
        // Every item id, including unknown ones, is reported as handled.
        return true;
    }
}
