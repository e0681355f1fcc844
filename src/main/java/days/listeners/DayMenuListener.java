/*
 * Handles the toolbar menu on the day list screen and the result of the edit screen it launches.
 * Each item works on the activity's current day: some open a confirm dialog whose callback does
 * the work, others change the day directly, save it with LitePal, queue a background upload and
 * redraw the page. After a change the days list entry at the current position is replaced, the
 * adapter is notified, and broadcasts with action 4 ask other screens to refresh. The same class
 * also serves as the launcher callback for the edit action, so onResult runs when that screen
 * returns.
 */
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
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.shareActivity;
import com.elderex.daysasd.R;

import helper.ColorListHelper;

import model.AlbumItem;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

import org.litepal.LitePal;

import calendar.LunarCalendar;

import com.lxj.xpopup.core.PopupInfo;

import launcher.ActivityLauncher;

import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

import java.util.ArrayList;
import java.util.Objects;

public final class DayMenuListener implements Toolbar.OnMenuItemClickListener, ActivityLauncher.Callback {
    public final DayListActivity activity;

    public DayMenuListener(DayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o, Object o2) {
        DayListActivity activity = this.activity;
        Integer result = (Integer) o;
        Intent data = (Intent) o2;

        int i = DayListActivity.ZERO;
        Objects.requireNonNull(activity);

        if (data != null) {
            if (activity.layoutFlipped) {
                activity.changeLayout(null);
            }
            activity.day = LitePal.find(day.class, activity.day.getId());
            activity.day.initTimes();

            // The position is read again from the pager so the replaced list slot is the page
            // actually shown.
            activity.position = activity.binding.viewpager.getCurrentItem();
            activity.updateColor();
            activity.days.set(activity.position, activity.day);
            activity.adapter.notifyItemChanged(activity.position);
            activity.updateDetails();

            // Two broadcasts go out with action 4: the main screen's carries the current box, and
            // the search screen's carries none.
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

        int itemId = menuItem.getItemId();
        if (itemId == R.id.inbox) {
                DialogHelper dialogHelper = new DialogHelper();
                // Archiving asks first; RemoveFromInboxCallback does the work and gets the same
                // DialogHelper that shows the dialog.
                dialogHelper.showConfirmDialogWithTint(activity, activity.themeColor, "提示", "是否把这个日子归档？", "确定", "取消", new RemoveFromInboxCallback(activity, dialogHelper));
        } else if (itemId == R.id.linkAlbum) {
                // A linkAlbum above 0 means the day is already linked, so this item offers to
                // unlink it; 0 or below lists albums to link instead.
                if (activity.day.getLinkAlbum() > 0) {
                    DialogHelper dialogHelper2 = new DialogHelper();
                    dialogHelper2.showConfirmDialogWithTint(activity, activity.day.getColor(), "提示", "是否取消关联夕拾相册本?", "确定", "取消", new UnlinkAlbumCallback(activity, dialogHelper2));
                } else {
                    // The first entry, with createTime 0, is the add-album choice, followed by
                    // each album whose linkDay is 0 or less, so albums with a positive linkDay are
                    // left out.
                    ArrayList<AlbumItem> arrayList = new ArrayList<>();
                    AlbumItem addItem = new AlbumItem();
                    addItem.createTime = 0L;
                    addItem.title = "添加夕拾相册本";
                    arrayList.add(addItem);
                    for (album albumRecord : LitePal.where(" linkDay <=0 ").find(album.class)) {
                        AlbumItem albumItem = new AlbumItem();
                        albumItem.title = albumRecord.getName();
                        albumItem.createTime = albumRecord.getCreatetime();
                        arrayList.add(albumItem);
                    }
                    // DispatchCallback receives the same list shown in the dialog, along with the
                    // code 4.
                    BasePopupView chooseDialog = new bottomItemChooseDialog(activity, new DispatchCallback(activity, arrayList, 4), arrayList);
                    chooseDialog.d = new PopupInfo();
                    chooseDialog.s();
                }
        } else if (itemId == R.id.pickColor) {
                int color = activity.day.getColor();
                // The dialog opens on the day's current colour with only an RGB picker, using the
                // dark style when LunarCalendar.isNightMode reports night mode.
                new ColorPickerDialog()
                        .withPickers(RGBPickerView.class)
                        .withListener((OnColorPickedListener<ColorPickerDialog>) (picker, picked) -> {
                            // The picked colour becomes the day's colour, stored and uploaded,
                            // then the page and the main list are redrawn.
                            activity.day.setColor(picked);
                            activity.day.setNeed_sycn(1);
                            activity.day.update(activity.day.getId());
                            SyncUtils.uploadDaysInBackground();
                            activity.updateColor();
                            // Unlike the edit result, a colour change broadcasts only to the main
                            // screen; the search screen is not told.
                            activity.days.set(activity.position, activity.day);
                            activity.adapter.notifyItemChanged(activity.position);
                            Intent colorIntent = new Intent();
                            colorIntent.putExtra("box", activity.currentBox);
                            colorIntent.putExtra("action", 4);
                            colorIntent.setAction("MainActivity");
                            activity.sendBroadcast(colorIntent);
                        })
                        .withTheme(LunarCalendar.isNightMode(activity) ? R.style.Dark : R.style.ColorPickerDialog)
                        .withColor(color)
                        .show(activity.getSupportFragmentManager(), activity.getString(R.string.cover_color));
        } else if (itemId == R.id.share) {
                Intent intent = new Intent(activity, shareActivity.class);
                // The share screen receives a ShareObject built from the title, target time,
                // emoji, dark colour and cropped picture, not the day record itself.
                intent.putExtra("shareObject", new com.elderex.days.share.ShareObject(activity.day.getTitle(), activity.day.getTargetDay_long(), activity.day.getEmoji(), activity.day.getColor_dark(), activity.day.getPicture_cut()));
                activity.startActivity(intent);
        } else if (itemId == R.id.delete) {
                DialogHelper dialogHelper3 = new DialogHelper();
                dialogHelper3.showConfirmDialogWithTint(activity, activity.themeColor, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteDayCallback(activity, dialogHelper3));
        } else if (itemId == R.id.top_layout) {
                day selectedDay = activity.day;
                // Toggles pinning, for example isTop() true gives 0. In that case
                // setToDefault("top") is also called, because LitePal's update skips fields
                // holding Java default values and this makes it write the unpinned value.
                int top = selectedDay.isTop() ? 0 : 1;
                selectedDay.setTop(top);
                if (top == 0) selectedDay.setToDefault("top");
                activity.day.setTop(top != 0);
                activity.day.update(activity.day.getId());

                SyncUtils.uploadDaysInBackground();

                // initTimes runs on the changed day before its list slot is replaced and the item
                // is rebound.
                activity.day.initTimes();
                activity.updateColor();
                activity.days.set(activity.position, activity.day);
                activity.adapter.notifyItemChanged(activity.position);
                Handler handler = activity.handler;
                // The menu titles follow 200 ms later on the activity handler.
                handler.postDelayed(activity::updateDetails, 200L);
                Intent intent2 = new Intent();
                intent2.putExtra("box", activity.currentBox);
                intent2.putExtra("action", 4);
                intent2.setAction("MainActivity");
                activity.sendBroadcast(intent2);
        } else if (itemId == R.id.edit) {
                // Edit goes through the activity's launcher with a new DayMenuListener as
                // callback, so onResult handles what it returns; appWidgetId is passed only when
                // it is not -1.
                Intent intent3 = new Intent(activity, addDayActivity.class);
                ColorListHelper.putEditExtras(activity.day, intent3, "createtime", "edit", true);
                intent3.putExtra("fromDestop", false);
                if (activity.appWidgetId != -1) {
                    intent3.putExtra("appWidgetId", activity.appWidgetId);
                }
                activity.launcher.launch(intent3, new DayMenuListener(activity));
        } else if (itemId == R.id.bigEvent) {
                activity.openBigEvent(activity.binding.toolBar);
        } else if (itemId == R.id.details) {
                // The details screen is opened with the current day's id as its "id" extra.
                activity.startActivity(new Intent(activity, dayDetailsActivity.class).putExtra("id", activity.day.getId()));
        }
        return true;
    }
}
