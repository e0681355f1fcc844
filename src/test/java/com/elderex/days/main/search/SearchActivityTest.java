/*
 * Checks the search page: typing in its field filters saved days by title, builds a result list
 * headed by a count row, and its rows open the day pager or run the long-press menu. Days are
 * written with LitePal before the activity is built. Each assertion follows setText with no looper
 * idling, so the search has to run within the text change. Results are read from activity.days,
 * whose first entry is the count header when anything matched.
 */
package com.elderex.days.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.gallery.DayRowMenuTest;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Saves a day ending ten days from now with the given status. The creation time adds the
     * title's length, so titles of different lengths get different times even within one
     * millisecond; the start time equals the creation time.
     */
    private static void saveDay(String title, String status) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 10);
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(c.getTimeInMillis());
        d.setCreateTime(System.currentTimeMillis() + title.length());
        d.setStartTime(d.getCreateTime());
        d.setStatus(status);
        d.save();
    }

    /** Typing a keyword lists the normal days whose title holds it, under a count header. */
    @Test
    public void typingAKeywordListsMatchingDays() {
        saveDay("妈妈生日", "normal");
        saveDay("爸爸生日", "normal");
        saveDay("考试", "normal");
        // Holds the keyword but has status inbox, so it must not be counted.
        saveDay("旧的生日", "inbox");
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();

        ((EditText) activity.binding.etSearch).setText("生日");

        // One count header plus the two normal birthdays makes 3 entries, with 找到2个结果 as the first
        // title.
        assertEquals(3, activity.days.size());
        assertEquals("找到2个结果", activity.days.get(0).getTitle());
        for (int i = 1; i < activity.days.size(); i++) {
            assertTrue(activity.days.get(i).getTitle().contains("生日"));
        }
        assertEquals(View.VISIBLE, ((View) activity.binding.scrollView).getVisibility());
    }

    /** A keyword that matches nothing shows the empty state instead of the list. */
    @Test
    public void keywordWithoutMatchShowsEmptyState() {
        saveDay("考试", "normal");
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();

        ((EditText) activity.binding.etSearch).setText("旅行");

        assertTrue(activity.days.isEmpty());
        // The empty-state root shows, while the scroll view is only made INVISIBLE and so keeps
        // its layout space.
        assertEquals(View.VISIBLE, ((app.ui.binding.EmptyStateBinding) activity.binding.empty).getRoot().getVisibility());
        assertEquals(View.INVISIBLE, ((View) activity.binding.scrollView).getVisibility());
    }

    /** A percent sign is searched as itself, not as a wildcard. */
    @Test
    public void percentSignMatchesOnlyItself() {
        saveDay("考试", "normal");
        saveDay("打折50%", "normal");
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();

        ((EditText) activity.binding.etSearch).setText("%");

        // If % acted as a wildcard, 考试 would match as well and the header would read 找到2个结果.
        assertEquals("找到1个结果", activity.days.get(0).getTitle());
    }

    /** A tap opens the day pager at the result; the long-press menu pins, unpins and archives it. */
    @Test
    public void resultOpensAndItsMenuPinsUnpinsAndArchives() throws InterruptedException {
        saveDay("妈妈生日", "normal");
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        ((EditText) activity.binding.etSearch).setText("生日");
        View list = (View) activity.binding.recyclerView;

        // The list is laid out first so the row view exists to be clicked.
        DayRowMenuTest.find(DayRowMenuTest.layOut(list), "妈妈生日").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), open.getComponent().getClassName());
        // The pager is asked to open at position 0.
        assertEquals(0, open.getIntExtra("pos", -1));

        // Each menu choice is made on the same row, and pinning and unpinning are each read back
        // from the database in turn.
        DayRowMenuTest.choose(list, "妈妈生日", "置顶");
        assertEquals(1, LitePal.where("title = ?", "妈妈生日").findFirst(day.class).getTop());
        DayRowMenuTest.choose(list, "妈妈生日", "取消置顶");
        assertEquals(0, LitePal.where("title = ?", "妈妈生日").findFirst(day.class).getTop());

        DayRowMenuTest.choose(list, "妈妈生日", "移至归纳箱");
        // Archiving asks for confirmation; only after the confirm button is the status changed and
        // the result list emptied, header included.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals("inbox", LitePal.where("title = ?", "妈妈生日").findFirst(day.class).getStatus());
        assertTrue(activity.days.isEmpty());
    }

    /** Pinning the today row (MenuActionListener kind 3) is queued for sync like the other rows. */
    @Test
    public void todayRowPinIsQueuedForSync() throws InterruptedException {
        day today = new day();
        today.setTitle("面试");
        today.setType("0");
        // An end time of now makes this a today row.
        today.setEndTime(System.currentTimeMillis());
        today.setCreateTime(System.currentTimeMillis());
        today.setStartTime(today.getCreateTime());
        today.save();
        // setToDefault marks need_sycn to be written as its default on the next update, so the
        // saved row starts with the flag cleared.
        today.setToDefault("need_sycn"); // as a finished upload leaves it
        today.update(today.getId());
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        ((EditText) activity.binding.etSearch).setText("面试");

        DayRowMenuTest.choose((View) activity.binding.recyclerView, "面试", "置顶");
        day pinned = LitePal.find(day.class, today.getId());
        assertEquals(1, pinned.getTop());
        // The pin must set need_sycn to 1 as well as top.
        assertEquals(1, pinned.getNeed_sycn());
    }
}
