/*
 * Robolectric tests for the pager that shows one day's card at a time, opened either directly with
 * a saved day or by tapping a row on the main list. Days are written to LitePal with saveDay
 * before any activity starts, so the screens read them from the database. openFromMainList drives
 * MainActivity until its list is shown, taps a row, and passes the Intent it started through a
 * Parcel before building DayListActivity from it. The tests then act through the pager's toolbar
 * menu and check the text it shows, its card list or the stored row.
 */
package com.elderex.days.dayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.gallery.DayRowMenuTest;
import state.AppState;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
public class DayListActivityTest {
    /**
     * JUnit runs this after every test, even one that failed, so the shared DayRowMenuTest.settle
     * step always closes a test.
     */
    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }


    private static day saveDay(String title, int daysFromNow) {
        Calendar c = Calendar.getInstance();
        // The end time is daysFromNow calendar days after now, for example 5 days for 生日会 and 20
        // for 旅行.
        c.add(Calendar.DAY_OF_YEAR, daysFromNow);
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(c.getTimeInMillis());
        // Adding daysFromNow as milliseconds gives two days saved in the same millisecond
        // different create times, for example 5 ms and 20 ms apart, while the start time copies
        // the create time.
        d.setCreateTime(System.currentTimeMillis() + daysFromNow);
        d.setStartTime(d.getCreateTime());
        d.save();
        // initTimes runs on the stored object after save, so the returned day carries whatever it
        // sets.
        d.initTimes();
        return d;
    }

    /** The pager opens on the chosen card with its details, and a swipe moves the counter. */
    @Test
    public void pagerShowsChosenDay() {
        day first = saveDay("生日会", 5);
        day second = saveDay("旅行", 20);
        // The pager's expected counter and its pos extra both follow this order: first at 0,
        // second at 1.
        AppState.dayList = new ArrayList<>(Arrays.asList(first, second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayListActivity.class)
                .putExtra("day", second).putExtra("pos", 1);
        DayListActivity activity = Robolectric.buildActivity(DayListActivity.class, intent).setup().get();

        assertEquals("旅行", activity.binding.title.getText().toString());
        // The counter is the 1-based position over the card count: pos 1 of two cards reads 2/2.
        assertEquals("2/2", activity.binding.textIndicator.getText().toString());
        // 还有 is expected for a day whose end time lies ahead, here 20 days.
        assertEquals("还有", activity.binding.textState.getText().toString());

        // A jump without smooth scrolling lets the title and counter be checked at once, with no
        // animation to wait for.
        activity.binding.viewpager.setCurrentItem(0, false);
        assertEquals("生日会", activity.binding.title.getText().toString());
        assertEquals("1/2", activity.binding.textIndicator.getText().toString());
    }

    /**
     * Taps the row titled title on the main list (seven days, the period and festival rows on) and
     * starts the pager with the Intent as Android delivers it, a parcelled copy.
     */
    private static DayListActivity openFromMainList(String title) throws InterruptedException {
        // Seven extra days, 3, 6, … 21 days ahead, fill the main list around the row the test
        // taps.
        for (int i = 1; i <= 7; i++) {
            saveDay("日子" + i, i * 3);
        }
        // This value must be in MMKV before MainActivity is built, because setup runs its creation
        // at once.
        MMKV.defaultMMKV().encode("wellcome", false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Each round runs DayRowMenuTest.idle; the loop stops at 100 rounds instead of waiting
        // forever for listShown.
        for (int i = 0; i < 100 && !main.listShown; i++) {
            DayRowMenuTest.idle();
        }
        // The RecyclerView is laid out first so its rows exist as views that find can search by
        // title.
        DayRowMenuTest.find(DayRowMenuTest.layOut(main.binding.recyclerView), title).performClick();
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start of the Parcel so createFromParcel reads back what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The Parcel goes back to its pool only after the Intent has been read out of it.
        parcel.recycle();
        return Robolectric.buildActivity(DayListActivity.class, delivered).setup().get();
    }

    /** Menu 取消置顶 writes top=0. */
    @Test
    public void menuUnpinIsSaved() throws InterruptedException {
        day pinned = saveDay("考试", 2);
        // top=1 is written to the row by id before the main list loads, so the list and the pager
        // see the day as pinned.
        pinned.setTop(1);
        pinned.update(pinned.getId());
        DayListActivity activity = openFromMainList("考试");
        // Runs the menu item as a tap on it would, with no view clicked.
        activity.binding.toolBar.getMenu().performIdentifierAction(R.id.top_layout, 0);
        // The row is read back from LitePal, not from the in-memory object, so the assert checks
        // what was written.
        assertEquals(0, LitePal.find(day.class, pinned.getId()).getTop());
    }

    /** Tapping 本周 opens the pager on the 本周 card. */
    @Test
    public void periodRowOpensItsOwnCard() throws InterruptedException {
        DayListActivity activity = openFromMainList("本周");
        // The card is looked up at the pager's current position in activity.days.
        assertEquals("本周", activity.days.get(activity.binding.viewpager.getCurrentItem()).getTitle());
        assertFalse("a generated card offers no edit", activity.binding.toolBar.getMenu().findItem(R.id.edit).isVisible());
        assertFalse("nor a colour", activity.binding.toolBar.getMenu().findItem(R.id.pickColor).isVisible());
    }

    /** Archiving the day the pager was opened on takes its card away and shows the card now in its place. */
    @Test
    public void archivedCardLeavesThePager() throws InterruptedException {
        day trip = saveDay("旅行", 1);
        DayListActivity activity = openFromMainList("旅行");
        // The card count is taken before archiving so the drop by one can be checked.
        int cards = activity.adapter.getItemCount();
        activity.binding.toolBar.getMenu().performIdentifierAction(R.id.inbox, 0);
        // The inbox action asks for confirmation first; only this button press archives the day.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // Idling lets the archive finish before the database and the adapter are checked.
        DayRowMenuTest.idle();
        assertEquals("inbox", LitePal.find(day.class, trip.getId()).getStatus());
        assertEquals(cards - 1, activity.adapter.getItemCount());
        for (day card : activity.days) {
            assertFalse(card.getTitle().equals("旅行"));
        }
        // 200 ms of main looper time lets delayed page changes run before the title is compared
        // with the current card.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(activity.days.get(activity.binding.viewpager.getCurrentItem()).getTitle(), activity.binding.title.getText().toString());
    }
}
