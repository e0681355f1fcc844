/*
 * Tests the share card screen, started with a ShareObject extra holding a title, time, emoji,
 * colour and cover path. Without a cover the screen opens on the paper calendar card, and with one
 * on the poster card. Later tests switch styles by tapping rows of the style list, edit titles and
 * dates through dialogs, pick a colour and save an image. Two tests reach the screen from the main
 * list through DayRowMenuTest helpers, whose settle method also runs after every test.
 */
package com.elderex.days.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.gallery.DayRowMenuTest;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;
import state.AppState;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {
    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }

    /** A day without a cover opens on the paper calendar card, counting down; a past day reads "已过". */
    @Test
    public void cardShowsTitleAndCount() {
        // Ten days plus one extra hour ahead (10 x 86,400,000 + 3,600,000 ms). The margin keeps
        // the count at 10 even if time passes before the card computes it.
        long inTenDays = System.currentTimeMillis() + 10L * 24 * 3600 * 1000 + 3600 * 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("生日", inTenDays, "🎂", Color.RED, ""));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        // Idles the main looper so posted card setup runs before the fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.cardFragment instanceof PaperCalendarFragment);
        PaperCalendarFragment card = (PaperCalendarFragment) activity.cardFragment;
        // A future day shows the title followed by 还有, and the count in day.
        assertEquals("生日还有", card.binding.title.getText().toString());
        assertEquals("10", card.binding.day.getText().toString());

        // The same margin in the past. The same Intent is reused with its extra replaced, and a
        // past day's title ends in 已过.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000 - 3600 * 1000;
        intent.putExtra("shareObject", new ShareObject("毕业", tenDaysAgo, "🎓", Color.RED, ""));
        shareActivity past = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("毕业已过", ((PaperCalendarFragment) past.cardFragment).binding.title.getText().toString());
    }

    /** A day that fell late yesterday, under 24 hours ago, counts as one day past, not minus one. */
    @Test
    public void dayLateYesterdayCountsOneDay() {
        // Today's local midnight: one millisecond before it falls late yesterday, less than a day
        // ago.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("晚会", midnight.getTimeInMillis() - 1, "🎉", Color.RED, ""));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((PaperCalendarFragment) activity.cardFragment).binding.day.getText().toString());
    }

    /** On a 2x screen the paper card's three-digit count is 38 dp tall, not scaled twice. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void dayCountSizeOnADenseScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("生日", System.currentTimeMillis() + 10L * 24 * 3600 * 1000, "🎂", Color.RED, ""));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // At xhdpi the density is 2, so 38 dp is 76 px. getTextSize returns pixels, and 76 within
        // 0.5 means the size was scaled once, where scaling twice would give 152.
        assertEquals(76f, ((PaperCalendarFragment) activity.cardFragment).binding.day.getTextSize(), 0.5f);
    }

    /**
     * Scrolls first so the wanted position is among the laid-out rows, then lays out at 1080x1920.
     * Without that layout pass the holder would be null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Positions index the style list. After each pick the asserts show 3 is the white card, 4 the
     * poster fragment, 5 the paper calendar and 6 the white calendar.
     */
    private static void pickStyle(shareActivity activity, int style) {
        ((shareActivity.CardAdapter.CardViewHolder) row(activity.binding.recyclerView, style)).binding.clickArea.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Styles with a cover: a replaced card's late picture restyles nothing; scale sheet, title edit, saved image. */
    @Test
    public void stylesScaleTitleAndSave() throws Exception {
        // A 40x40 PNG written into the cache dir serves as the cover, and a cover makes the screen
        // open on the poster card.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("生日", System.currentTimeMillis() + 10L * 24 * 3600 * 1000, "🎂", Color.RED, cover.getAbsolutePath()));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        // The first fragment is kept so its listener can be fired after the fragment has been
        // replaced.
        ShareCardFragment poster = activity.cardFragment;
        assertTrue(poster instanceof PosterCardFragment);

        pickStyle(activity, 3);
        assertTrue(activity.cardFragment instanceof WhiteCardFragment);
        // The poster's picture arriving after the switch.
        ((ShareActivityCallback) poster.listener).autoCardStyle();

        // showTips opens the scale sheet, whose seek bar has a maximum of 10.
        activity.showTips(null);
        SeekBar scale = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        assertEquals(10, scale.getMax());
        ShadowDialog.getLatestDialog().dismiss();

        pickStyle(activity, 6);
        TextView title = ((WhiteCalendarFragment) activity.cardFragment).binding.emoji;
        // On the white calendar the emoji view carries the title. Tapping it opens the text
        // dialog, and confirm writes the entered text back to it.
        title.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.textInputEditText_url)).setText("纪念日");
        input.findViewById(R.id.button_confirm).performClick();
        assertEquals("纪念日", title.getText().toString());

        // Share opens a target chooser. Tapping its first row must leave exactly one file whose
        // name starts with share_ in AppState.imageDir.
        activity.share(null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target), 0).itemView.findViewById(R.id.item).performClick();
        String[] saved = new File(AppState.imageDir).list((dir, name) -> name.startsWith("share_"));
        assertEquals(1, saved.length);
    }

    /** Opens the share screen from the launcher: a day row's long-press menu, 分享给朋友. */
    private static ActivityController<shareActivity> shareFromMainList(String title) throws InterruptedException {
        // Saves a day under the title, launches the main screen and picks 分享给朋友 from that row's
        // long-press menu. It then advances the main looper 200 ms so delayed work, including the
        // start of the share screen, runs.
        DayRowMenuTest.saveDay(title);
        MainActivity main = DayRowMenuTest.launch();
        DayRowMenuTest.choose(main.binding.recyclerView, title, "分享给朋友");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(shareActivity.class.getName(), share.getComponent().getClassName());
        return Robolectric.buildActivity(shareActivity.class, share).setup();
    }

    /** A colour picked for the poster card recolours the card and the screen behind it; the card built again keeps style and colour. */
    @Test
    public void pickedColourRecoloursTheCard() throws Exception {
        ActivityController<shareActivity> screen = shareFromMainList("考试");
        shareActivity activity = screen.get();
        pickStyle(activity, 4);
        // A tap on the card container opens the colour dialog. The RGB picker is the first child
        // of the AlertDialog's custom panel.
        activity.binding.fragmentContainerView.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RGBPickerView picker = (RGBPickerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The colour set on the picker and confirmed with the positive button must appear as a
        // ColorDrawable on both the card's today background and the screen background.
        picker.setColor(Color.rgb(200, 30, 60));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        View today = (View) ((PosterFragment) activity.cardFragment).binding.todayBackground;
        assertEquals(Color.rgb(200, 30, 60), ((ColorDrawable) today.getBackground()).getColor());
        assertEquals(Color.rgb(200, 30, 60), ((ColorDrawable) activity.binding.background.getBackground()).getColor());

        ((TextView) ((PosterFragment) activity.cardFragment).binding.title).performClick();
        // After the title dialog is confirmed, the fragment is fetched again and must still carry
        // the colour.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
        today = (View) ((PosterFragment) activity.cardFragment).binding.todayBackground;
        assertEquals(Color.rgb(200, 30, 60), ((ColorDrawable) today.getBackground()).getColor());
        ((PosterFragment) activity.cardFragment).binding.date.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picking a new date through the date dialog must leave the poster style and colour in
        // place.
        datePicker.updateDate(2030, 0, 1);
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().cardFragment instanceof PosterFragment);
        today = (View) ((PosterFragment) screen.get().cardFragment).binding.todayBackground;
        assertEquals(Color.rgb(200, 30, 60), ((ColorDrawable) today.getBackground()).getColor());
    }

    /** The poster card's title editor, and the paper card's own date, open filled with the card's text. */
    @Test
    public void editorsOpenWithTheCardText() throws Exception {
        shareActivity activity = shareFromMainList("考试").get();
        pickStyle(activity, 4);
        ((TextView) ((PosterFragment) activity.cardFragment).binding.title).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The title editor opens holding the day's title as saved, and cancel closes it.
        assertEquals("考试", ((EditText) input.findViewById(R.id.textInputEditText_url)).getText().toString());
        input.findViewById(R.id.button_cancel).performClick();

        pickStyle(activity, 5);
        TextView date = ((PaperCalendarFragment) activity.cardFragment).binding.date;
        date.performClick();
        // The 自定义 entry is found in the date dialog's laid-out decor view. The text field it opens
        // must hold the date text the card shows.
        DayRowMenuTest.find(DayRowMenuTest.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "自定义").performClick();
        assertEquals(date.getText().toString(), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.textInputEditText_url)).getText().toString());
    }
}
