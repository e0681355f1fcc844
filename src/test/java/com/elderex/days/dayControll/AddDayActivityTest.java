/*
 * Robolectric tests that drive addDayActivity through its form and check what LitePal stores. They
 * cover the title, dates from DatePickerDialog or AddDayResultCallback, the type and label
 * choosers, the lunar popup menu, the emoji and cover picture flows, and the save button. choose
 * and pickDate act on the latest dialog, so each must follow the click that opened it. Several
 * steps poll with short sleeps, because chooser adapters and widget updates appear only after
 * later work.
 */
package com.elderex.days.dayControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.daysasd.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;

import com.elderex.days.database.day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import java.util.Calendar;

import app.dayevents.AddDayResultCallback;

@RunWith(RobolectricTestRunner.class)
public class AddDayActivityTest {

    /**
     * setup runs create, start, resume and makes the window visible, so the binding's views can be
     * clicked at once.
     */
    private static addDayActivity open(Intent intent) {
        return Robolectric.buildActivity(addDayActivity.class, intent).setup().get();
    }

    /**
     * Keeps the current time of day; negative days give a past date.
     */
    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c;
    }

    /**
     * Runs only the main-thread tasks that are already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the latest chooser popup whose text is title. */
    private static void choose(String title) throws InterruptedException {
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        // Waits up to 100 × 20 ms for the list's adapter, idling the looper each time.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // A fixed 1000 × 3000 layout makes the RecyclerView create its rows; without it
        // getChildCount is 0. Only rows inside that height can be matched, and every row whose
        // title matches is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Answers the date picker the screen opened. */
    private static void pickDate(Calendar date) {
        idle();
        // The cast fails if the latest dialog is not a date picker, e.g. when the tapped item
        // opened nothing.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a 0-based month, the same as Calendar.MONTH, so the value passes
        // through unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * month is a Calendar constant, so it is 0-based; the time of day stays at the current time.
     */
    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    /** A new countdown with a title and a future end date is stored, then opens again for editing. */
    @Test
    public void saveNewDayAndEditIt() throws InterruptedException {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.titleEdit.setText("考试");
        Calendar end = daysFromNow(10);
        // onDateSelected sets the end date directly, without the picker dialog.
        new AddDayResultCallback(activity, 1).onDateSelected(end.getTime(), null);
        activity.binding.button.performClick();

        day saved = LitePal.where("title = ?", "考试").findFirst(day.class);
        assertNotNull(saved);
        // No type was chosen, so "0" is what a new countdown stores by default.
        assertEquals("0", saved.getType());
        assertTrue(activity.isFinishing());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(NoPicAppWidget.class, R.layout.layout_no_pic_widget);
        // Links the new widget to the saved day in the form ==widgetId:dayId, so saving the edited
        // day should redraw that widget.
        MMKV.defaultMMKV().encode("no_pic_widget_day", "==" + widgetId + ":" + saved.getId());
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class)
                .putExtra("createtime", saved.getCreateTime()).putExtra("edit", true).putExtra("fromDestop", false);
        addDayActivity editing = open(edit);
        assertTrue(editing.editMode);
        assertEquals("考试", editing.binding.titleEdit.getText().toString());
        editing.binding.titleEdit.setText("期末考试");
        editing.binding.button.performClick();
        // A count of 1 shows that the edit updated the same row instead of adding one, and
        // need_sycn is set to 1 on save.
        assertEquals(1, LitePal.count(day.class));
        assertEquals("期末考试", LitePal.find(day.class, saved.getId()).getTitle());
        assertEquals(1, LitePal.find(day.class, saved.getId()).getNeed_sycn());
        TextView widgetTitle = widgets.getViewFor(widgetId).findViewById(R.id.title);
        // The widget is redrawn later, so the view is fetched again on each of up to 100 tries, 20
        // ms apart.
        for (int i = 0; i < 100 && !"期末考试".equals(widgetTitle.getText().toString()); i++) {
            Thread.sleep(20);
            widgetTitle = widgets.getViewFor(widgetId).findViewById(R.id.title);
        }
        assertEquals("期末考试", widgetTitle.getText().toString());
    }

    /** A lunar birthday under a label, through the type chooser, date menu, picker and label sheet. */
    @Test
    public void lunarBirthdayWithLabel() throws InterruptedException {
        // The stored day's label is the 500 given here, so that number identifies the label and
        // its title is copied into label_str.
        new box("家人", 500L).save();
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.typeItem.performClick();
        choose("生日");
        activity.binding.dateType.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the lunner item, since the shadow popup is not
        // tapped through a view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.lunner));
        assertEquals("农历", activity.binding.dateType.getText().toString());
        activity.binding.endTimeItem.performClick();
        // The solar date picked here is stored as lunar 20000417 after the switch to 农历.
        pickDate(date(2000, Calendar.MAY, 20));
        activity.binding.labelItem.performClick();
        choose("家人");
        // button_add closes the label sheet and keeps the chosen label.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_add).performClick();
        activity.binding.titleEdit.setText("妈妈生日");
        activity.binding.button.performClick();

        day saved = LitePal.where("title = ?", "妈妈生日").findFirst(day.class);
        // Choosing 生日 stores type "1" and repeat 1, though the repeat item was never tapped.
        assertEquals("1", saved.getType());
        assertEquals("20000417", saved.getLunnerDate());
        assertEquals(1, saved.getRepeat());
        assertEquals(500L, saved.getLabel());
        assertEquals("家人", saved.getLabel_str());
    }

    /** A future date is refused once the type is 纪念日; a past one saves with repeat and start date. */
    @Test
    public void typeDateMismatchThenRepeatingAnniversary() throws InterruptedException {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.startTimeItem.performClick();
        pickDate(date(2020, Calendar.JANUARY, 1));
        activity.binding.endTimeItem.performClick();
        pickDate(daysFromNow(10));
        activity.binding.typeItem.performClick();
        // The type is chosen after the end date, so the mismatch is caught only when saving.
        choose("纪念日");
        activity.binding.titleEdit.setText("相识");
        activity.binding.button.performClick();
        assertEquals("请选择今天之前的日子", activity.binding.endTitle.getText().toString());
        assertFalse(activity.isFinishing());

        activity.binding.endTimeItem.performClick();
        pickDate(date(2015, Calendar.JUNE, 1));
        // Tapping the repeat item turns repeat on, stored as 1.
        activity.binding.repeatItem.performClick();
        activity.binding.button.performClick();
        day saved = LitePal.where("title = ?", "相识").findFirst(day.class);
        assertEquals("2", saved.getType());
        assertEquals(1, saved.getRepeat());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(saved.getStartTime());
        // The start date picked first survives the failed save and is stored.
        assertEquals(2020, start.get(Calendar.YEAR));
    }

    /** Emoji from its chooser; a picked picture, then the cover screen's, is cropped into the cover. */
    @Test
    public void emojiPictureCropAndCoverScreen() throws Exception {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.emojiItem.performClick();
        // The emoji chooser is started for a result, and its reply is delivered with an emoji
        // extra.
        Intent emoji = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(emoji, Activity.RESULT_OK, new Intent().putExtra("emoji", "🎉"));
        assertEquals("🎉", activity.binding.emojiText.getText().toString());

        // A 20 × 20 PNG in the cache folder serves as the picked picture.
        File picture = new File(activity.getCacheDir(), "p.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        activity.binding.pictureItem.performClick();
        choose("从相册选取");
        // The selector screen is built from the intent the day screen started, and in turn starts
        // a picker for a result; that picker is answered with ClipData holding the file's uri.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(picture)));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
        // After a pick, the day screen starts UCropActivity for a result; its OutputUri extra
        // names the file the cropped cover goes to.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get(); // reads the app's FileProvider uri
        app.gallery.DayRowMenuTest.find(cropper.getWindow().getDecorView(), "裁剪").performClick();
        // The crop screen's own result code and intent are passed back; the day then stores the
        // output path as picture_cut and clears the emoji.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(output.getPath(), activity.day.getPicture_cut());
        assertEquals("", activity.day.getEmoji());
        assertEquals("重新裁剪", activity.binding.coverState.getText().toString());

        activity.binding.pictureItem.performClick();
        choose("云端相册");
        // Moves the looper clock 300 ms so the cover screen's start, which runs after that delay,
        // takes place.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent covers = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CoverDownloadActivity.class.getName(), covers.getComponent().getClassName());
        // The cover screen answers with result code 10 and a path extra, which becomes the picture
        // and starts a new crop.
        shadowOf(activity).receiveResult(covers, 10, new Intent().putExtra("path", picture.getAbsolutePath()));
        assertEquals(picture.getAbsolutePath(), activity.day.getPicture());
        assertEquals(UCropActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Empty title, no end date, and a countdown ending in the past are refused. */
    @Test
    public void refusals() {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        // An empty title is refused, so the screen stays open.
        activity.binding.button.performClick();
        assertFalse(activity.isFinishing());

        activity.binding.titleEdit.setText("旅行");
        // With a title but no end date, saving is still refused.
        activity.binding.button.performClick();
        assertFalse(activity.isFinishing());

        // An end date 10 days back on a countdown gives the 今天之后 message, and nothing is stored.
        new AddDayResultCallback(activity, 1).onDateSelected(daysFromNow(-10).getTime(), null);
        activity.binding.button.performClick();
        assertEquals("请选择今天之后的日子", activity.binding.endTitle.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(LitePal.where("title = ?", "旅行").findFirst(day.class));
    }

    /** A picked solar date switched to 农历 keeps its date and its weekday; a past lunar countdown is refused. */
    @Test
    public void solarDateSwitchedToLunarThenPastLunarCountdown() {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.endTimeItem.performClick();
        // 1 June 2030 is a Saturday; switching to 农历 keeps the solar text 2030-6-1 and that
        // weekday.
        pickDate(date(2030, Calendar.JUNE, 1));
        activity.binding.dateType.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.lunner));
        assertTrue(activity.day.getLunnerDate().startsWith("2030"));
        assertEquals("2030-6-1", activity.day.getEndTimeStr());
        assertTrue(activity.binding.endTitle.getText().toString().endsWith("星期六"));

        activity.binding.endTimeItem.performClick();
        // 25 January 2020 is also a Saturday; with 农历 on, this date is already past, so a
        // countdown saved with it is refused.
        pickDate(date(2020, Calendar.JANUARY, 25));
        assertTrue(activity.binding.endTitle.getText().toString().endsWith("星期六"));
        activity.binding.titleEdit.setText("春节");
        activity.binding.button.performClick();
        assertEquals("请选择今天之后的日子", activity.binding.endTitle.getText().toString());
        assertNull(LitePal.where("title = ?", "春节").findFirst(day.class));
    }
}
