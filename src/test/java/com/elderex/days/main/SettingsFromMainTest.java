/*
 * Drives the main screen through its settings pages under Robolectric and checks that each change
 * shows up on the main screen itself. Each test launches MainActivity, opens the navigation menu's
 * 设置 entry, follows the started intents into SettingActivity and the personalisation pages, flips
 * a control there, then polls the main screen with waitFor until the list or cover reflects it.
 * Each page is built from the intent the previous page started, so every step relies on that page
 * having just called startActivity. Preferences go through the default MMKV instance, which the
 * tests write before launch and read afterwards.
 */
package com.elderex.days.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.protectActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.gallery.DayRowMenuTest;
import standin.StandInRule;
import org.junit.After;

/** Settings pages reached from the main screen's menu (设置) act on the main screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsFromMainTest {
    /**
     * Runs DayRowMenuTest.settle after every test, before the next one starts.
     */
    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }

    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private static MainActivity launch() throws InterruptedException {
        // Writes false under "wellcome" in the default MMKV before the activity is built, so the
        // launch reads that value on start.
        MMKV.defaultMMKV().encode("wellcome", false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // setup() takes the activity through create, start and resume, so the list can begin
        // loading before the wait below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Returns only once main.listShown is true; otherwise waitFor fails the test.
        waitFor(main, () -> main.listShown);
        return main;
    }

    /** Idles the main thread until the condition holds, with the list laid out. */
    private static void waitFor(MainActivity main, BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of lay out, check, sleep 20 ms and idle the main looper, which bounds
        // the wait at roughly 10 s of sleeping; the sleep gives other threads time to finish and
        // the idle delivers anything they posted.
        for (int i = 0; i < 500; i++) {
            // The list is laid out before each check so rows added or rebound by the adapter exist
            // as child views for findText and find.
            DayRowMenuTest.layOut(main.binding.recyclerView);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only after all 500 rounds, so the message appears only when the screen never
        // changed.
        assertTrue("main screen did not change", condition.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> page) {
        // getNextStartedActivity removes the intent it returns, so each started page can be taken
        // once, in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the very intent that was started, so any extras it carries reach
        // the new activity.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The navigation icon's menu, then 设置. */
    private static SettingActivity settings(MainActivity main) {
        // Clicks every ImageButton child of the toolbar, which is how the navigation icon is
        // reached; the menu it opens becomes the latest dialog used below.
        for (int i = 0; i < main.binding.toolbar.getChildCount(); i++) {
            if (main.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                main.binding.toolbar.getChildAt(i).performClick();
            }
        }
        // button1 of that dialog is the 设置 entry, which must start SettingActivity for next to
        // pass.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        return next(main, SettingActivity.class);
    }

    private static DiyFunctionsActivity personalisation(MainActivity main) {
        SettingActivity settings = settings(main);
        settings.binding.diy.performClick();
        return next(settings, DiyFunctionsActivity.class);
    }

    private static View shown(MainActivity main, String text) {
        return DayRowMenuTest.find(main.binding.recyclerView, text);
    }

    /** Draws across the dots of a 300 px pattern view. */
    private static void draw(View pad, int... dots) {
        // The view is laid out at 300 by 300, so the nine dots form a 3 by 3 grid of 100 px cells
        // numbered 0 to 8 row by row.
        pad.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Dot n is touched at the centre of column n % 3 and row n / 3; dot 5 gives x = 2 *
            // 100 + 50 = 250 and y = 1 * 100 + 50 = 150. The first dot is a DOWN, the rest are
            // MOVEs.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, dots[i] % 3 * 100 + 50, dots[i] / 3 * 100 + 50, 0));
        }
        // The UP ends the gesture drawn above.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void itemStyleSwitchesShapeTheRows() throws InterruptedException {
        // A day of type "0" ending 20 days from now, which the default list shows under a 30天内
        // heading.
        day d = new day();
        d.setTitle("旅行");
        d.setType("0");
        d.setEndTime(System.currentTimeMillis() + 20L * 24 * 60 * 60 * 1000);
        d.setCreateTime(System.currentTimeMillis());
        d.save();
        MainActivity main = launch();
        View row = shown(main, "旅行");
        RecyclerView.ViewHolder holder = main.binding.recyclerView.findContainingViewHolder(row);
        // With the default style the row shows its date and hides its divider; the switches below
        // are expected to reverse both.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.date).getVisibility());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.divider).getVisibility());
        assertTrue("time title over the day", findText(main.binding.recyclerView, "30天内"));

        DiyFunctionsActivity diy = personalisation(main);
        DayRowMenuTest.find(diy.getWindow().getDecorView(), "列表样式").performClick();
        ItemStyleActivity style = next(diy, ItemStyleActivity.class);
        ((View) style.binding.firstSwitch.getParent()).performClick();
        ((View) style.binding.secondSwitch.getParent()).performClick();
        ((View) style.binding.fourthSwitch.getParent()).performClick();

        // The heading disappearing is the sign that the main list has been rebuilt with the new
        // style.
        waitFor(main, () -> !findText(main.binding.recyclerView, "30天内"));
        // The row is looked up again because the earlier holder may have been recycled or rebound
        // by the rebuild.
        View item = main.binding.recyclerView.findContainingViewHolder(shown(main, "旅行")).itemView;
        assertEquals(View.GONE, item.findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.divider).getVisibility());
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the string; a
     * partial match does not count.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void daySwitchesChangeTheListAtOnce() throws InterruptedException {
        MainActivity main = launch();
        // Both the month and week headings show with the default day settings.
        assertTrue(findText(main.binding.recyclerView, "本月"));
        assertTrue(findText(main.binding.recyclerView, "本周"));

        DiyFunctionsActivity diy = personalisation(main);
        DayRowMenuTest.find(diy.getWindow().getDecorView(), "日子显示").performClick();
        diyDayActivity days = next(diy, diyDayActivity.class);
        ((View) days.binding.secondSwitch.getParent()).performClick();
        // Each switch is checked on its own, so the second wait proves the week heading goes away
        // independently.
        waitFor(main, () -> !findText(main.binding.recyclerView, "本月"));
        ((View) days.binding.thirdSwitch.getParent()).performClick();
        waitFor(main, () -> !findText(main.binding.recyclerView, "本周"));
        // The read defaults to true, so false proves the month switch wrote its key.
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_month", true));
    }

    @Test
    public void overlayOpacityReachesTheMainScreen() throws InterruptedException {
        MainActivity main = launch();
        // A stored percent of 20 gives alpha 0.2 before any change.
        assertEquals(0.2f, main.binding.cover.getAlpha(), 0.001f);

        DiyFunctionsActivity diy = personalisation(main);
        ((View) diy.binding.headerImageView.getParent()).performClick();
        View bar = diy.binding.seekBar;
        // The track is made exactly 1000 px wide between the paddings, so a touch x px into it
        // lands at x / 1000 of the bar.
        bar.layout(0, 0, 1000 + bar.getPaddingLeft() + bar.getPaddingRight(), 60);
        long t = SystemClock.uptimeMillis();
        // 600 px into the 1000 px track is 60 %, which the assertion below expects to be stored as
        // 60.
        float x = bar.getPaddingLeft() + 600;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals(60, MMKV.defaultMMKV().decodeInt("header_cover_percent", 20));

        // MainActivity is a separate instance, so this waits for it to pick up the stored 60 and
        // set its own cover to alpha 0.6.
        waitFor(main, () -> Math.abs(main.binding.cover.getAlpha() - 0.6f) < 0.001f);
    }

    @Test
    public void storedPatternIsAskedAtStart() throws InterruptedException {
        // A user id and a Plus end time one day (86,400,000 ms) ahead are stored before launch for
        // the protect page to read.
        MMKV.defaultMMKV().encode("uid", "u1");
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 86_400_000L); // paid, set by the test only
        MainActivity main = launch();
        SettingActivity settings = settings(main);
        settings.binding.protect.performClick();
        protectActivity protect = next(settings, protectActivity.class);
        // Turns on the lock, then stores dots 0, 1, 2, 5: the top row left to right, then down to
        // the middle right.
        protect.binding.lockButton.performClick();
        draw(protect.binding.myunlock, 0, 1, 2, 5);

        // A second launch in the same test reads the stored pattern and shows the lock as the
        // latest dialog.
        MainActivity reopened = launch();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // Dots 0, 3, 6, 7 run down the left column and across, which differs from the stored
        // pattern.
        draw(lock.findViewById(R.id.myunlock), 0, 3, 6, 7);
        assertTrue("a wrong pattern keeps the app shut", lock.isShowing());
        // Only the stored pattern closes the lock, and the activity behind it must not be
        // finishing.
        draw(lock.findViewById(R.id.myunlock), 0, 1, 2, 5);
        assertFalse(lock.isShowing());
        assertFalse(reopened.isFinishing());
    }
}
