/*
 * Starts the main list screen with days saved through LitePal and long-presses rows to drive their
 * menus. It then checks what each choice wrote to the database or to MMKV. The static helpers lay
 * views out at a fixed size, find the clickable view behind a label, and drain the main looper in
 * short rounds. They are public so other tests can reuse them. After each test, settle waits for
 * the screen's HTTP calls to finish so their results do not land in the next test.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import http.HttpCallbackHolder;

/** The day-row long-press menu of the main list (JOBS 3): pin, unpin, archive, hide, delete through the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class DayRowMenuTest {
    /**
     * Runs after every test, passed or failed, so running calls do not carry over.
     */
    @After
    public void settleRequests() throws InterruptedException {
        settle();
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Ten rounds of a 20 ms sleep and then a main-looper drain, about 200 ms in all. Work that a
     * background thread posts back during a sleep runs in the next drain.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Views have no size until measured and laid out, and a RecyclerView binds no rows before its
     * first layout. This gives the tree a 1080 by 4000 box so find can see the rows.
     */
    public static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The clickable view that shows text, or null. */
    public static View find(View view, String text) {
        // Depth-first, the first TextView whose text equals the label wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            // Walks up to the nearest ancestor with a click listener. If none has one, it stops at
            // the top view and returns that.
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched in index order, and the first hit ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses the row that shows title and picks menuItem from its menu. */
    public static void choose(View list, String title, String menuItem) throws InterruptedException {
        // The list is laid out again on each call, so rows changed by the last action are bound
        // before the search.
        View row = find(layOut(list), title);
        assertNotNull(title + " is listed", row);
        assertTrue(row.performLongClick());
        // The long-press menu is expected to be the most recently shown dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        View item = find(layOut(menu.getWindow().getDecorView()), menuItem);
        assertNotNull(menuItem + " is offered", item);
        item.performClick();
        idle();
    }

    /**
     * Saves a day that starts now and ends three days later, with type "0". The returned object
     * carries the database id that the tests look up again.
     */
    public static day saveDay(String title) {
        long now = System.currentTimeMillis();
        day saved = new day();
        saved.setTitle(title);
        saved.setType("0");
        saved.setEndTime(now + 3 * DAY);
        saved.setStartTime(now);
        saved.setCreateTime(now);
        saved.save();
        return saved;
    }

    /**
     * The main screen's requests (quote, today in history) end within their own test: what they post
     * is cleared with the test's looper instead of running in the next test.
     */
    public static void settle() throws InterruptedException {
        // Polls the HTTP client's dispatcher every 20 ms, at most 250 times (about 5 s), until no
        // call is running.
        for (int i = 0; i < 250 && HttpCallbackHolder.getInstance().client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    public static MainActivity launch() throws InterruptedException {
        // The flag is stored before the activity is built, so the screen reads it on its first
        // start.
        MMKV.defaultMMKV().encode("wellcome", false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Up to 100 idle rounds, about 20 s, waiting for the screen to set listShown. Rows are
        // only there after that.
        for (int i = 0; i < 100 && !activity.listShown; i++) {
            idle();
        }
        return activity;
    }

    @Test
    public void longPressPinsThenDeletesTheDay() throws InterruptedException {
        day saved = saveDay("考试");
        MainActivity activity = launch();
        RecyclerView list = activity.binding.recyclerView;

        choose(list, "考试", "置顶");
        // Pinning sets top to 1 in the stored row, and unpinning sets it back to 0.
        assertEquals(1, LitePal.find(day.class, saved.getId()).getTop());
        choose(list, "考试", "取消置顶");
        assertEquals(0, LitePal.find(day.class, saved.getId()).getTop());

        // Delete does not remove the row at once. It opens a confirm dialog, which becomes the
        // latest dialog.
        choose(list, "考试", "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the confirm click removes the row. The dialog then closes and no row with that
        // title is left.
        confirm.findViewById(R.id.button_confirm).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertEquals(0, LitePal.where("title = ?", "考试").count(day.class));
    }

    /** Archiving moves the day to the inbox, flagged for sync; the festival row hides the festivals. */
    @Test
    public void longPressArchivesTheDayAndHidesTheFestival() throws InterruptedException {
        day saved = saveDay("考试");
        MainActivity activity = launch();
        RecyclerView list = activity.binding.recyclerView;

        // Archiving also asks for confirmation before it writes status "inbox" and need_sycn 1.
        choose(list, "考试", "移至归纳箱");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        idle();
        day archived = LitePal.find(day.class, saved.getId());
        assertEquals("inbox", archived.getStatus());
        assertEquals(1, archived.getNeed_sycn());

        // Keeps the last row with create method 1 in the shown list. The assertion fails if there
        // is none.
        day festival = null;
        for (day d : activity.dayList) {
            if (d.getCreateMethod() == 1) {
                festival = d;
            }
        }
        assertNotNull("the next festival is listed", festival);
        // After hiding, showFestival is false, and a fresh loadDays returns no festival rows.
        choose(list, festival.getTitle(), "隐藏节日");
        assertFalse(MMKV.defaultMMKV().decodeBool("showFestival", true));
        // loadDays is read again, not the old dayList, so the check sees the new setting.
        for (day d : activity.loadDays()) {
            assertNotEquals(1, d.getCreateMethod());
        }
    }

    /** A period row (本月, create method 5) offers share and hide only; hiding turns its switch off. */
    @Test
    public void periodRowOffersShareAndHideOnly() throws InterruptedException {
        MainActivity activity = launch();
        // The period row needs no saved day; the screen adds it on its own.
        assertTrue(find(layOut(activity.binding.recyclerView), "本月").performLongClick());
        View menu = layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Edit, archive and pin must be missing from this row's menu. find returns null for each
        // of them.
        for (String entry : new String[]{"编辑日子", "移至归纳箱", "置顶"}) {
            assertNull(entry + " is not offered", find(menu, entry));
        }
        assertNotNull(find(menu, "分享给朋友"));
        // Hiding writes false under switch_month. The test reads it with a default of true, so
        // only a stored false passes.
        find(menu, "隐藏").performClick();
        idle();
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_month", true));
    }
}
