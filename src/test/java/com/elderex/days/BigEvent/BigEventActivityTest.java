/*
 * Opens BigEventActivity with a serialized day and checks the milestone list it builds, then
 * clicks a row and picks an entry in the chooser dialog to see which activity starts next. open,
 * clickRow and choose must run in that order, because the row click is what opens the dialog that
 * choose searches. Rows exist only after layout, so both helpers measure and lay out their
 * RecyclerView before looking up view holders.
 */
package com.elderex.days.BigEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.share.shareActivity;
import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** Big events of a day, opened from the day pager with the day, then shared or added. */
@RunWith(RobolectricTestRunner.class)
public class BigEventActivityTest {

    private static long start() {
        // A fixed local midnight with milliseconds cleared, so milestone times computed from it
        // compare exactly.
        Calendar c = Calendar.getInstance();
        c.set(2020, Calendar.MARCH, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private BigEventActivity open(String type) {
        day d = new day();
        d.setTitle("相识");
        d.setType(type);
        d.setEndTime(start());
        // The day goes in as a Serializable extra under the key day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigEventActivity.class).putExtra("day", d);
        ActivityController<BigEventActivity> c = Robolectric.buildActivity(BigEventActivity.class, intent).setup();
        return c.get();
    }

    private static void clickRow(BigEventActivity a, int row) {
        RecyclerView list = a.findViewById(R.id.recyclerView_target);
        list.measure(0, 0);
        // The tall layout binds rows down to the requested position, because
        // findViewHolderForAdapterPosition returns null for a row that was never bound.
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static void choose(String title) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView items = chooser.findViewById(R.id.recyclerView_target);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = items.findViewHolderForAdapterPosition(i);
            // Clicks the item view of every row whose title matches, not the row root.
            if (title.equals(((TextView) h.itemView.findViewById(R.id.title)).getText().toString())) {
                h.itemView.findViewById(R.id.item).performClick();
            }
        }
        // Advances the main looper by 300 ms so that work posted with a delay after the click gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void listsMilestonesInOrder() {
        BigEventActivity a = open("2");
        List<BigEventActivity.EventItem> events = a.events;
        // the day itself, 100..1000 and 2000..10000 days, 50 anniversaries
        assertEquals(1 + 10 + 9 + 50, events.size());
        // Event 0 is the day itself, with type 3, and event 1 is the first day-count milestone.
        assertEquals(3, events.get(0).type);
        assertEquals("100天", events.get(1).label);
        // Times must never decrease from one event to the next.
        for (int i = 1; i < events.size(); i++) {
            assertTrue(events.get(i - 1).time <= events.get(i).time);
        }
        Calendar oneYear = Calendar.getInstance();
        oneYear.setTimeInMillis(start());
        oneYear.add(Calendar.YEAR, 1);
        boolean found = false;
        for (BigEventActivity.EventItem e : events) {
            // The expected time uses Calendar.add of one year, so the activity must count
            // anniversaries in calendar years, not fixed day counts.
            found |= e.type == 1 && "1周年".equals(e.label) && e.time == oneYear.getTimeInMillis();
        }
        assertTrue(found);
        // The static builder called with true must produce 100 entries of type 2 for the same
        // start.
        assertEquals(100, BigEventActivity.buildEvents(start(), true).stream().filter(e -> e.type == 2).count());
    }

    @Test
    public void sharesAMilestone() {
        BigEventActivity a = open("2");
        // Row 1 is the first milestone after the day itself.
        clickRow(a, 1);
        choose("分享给朋友");
        // The share entry of the chooser must start shareActivity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(shareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addsAMilestoneAsADay() {
        BigEventActivity a = open("2");
        clickRow(a, 1);
        choose("添加到列表");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), next.getComponent().getClassName());
        // The new day's title is the source title, a space, then the milestone label.
        assertEquals("相识 100天", next.getStringExtra("title"));
        // The day passed on carries the milestone's time as its end time.
        assertEquals(a.events.get(1).time, ((day) next.getSerializableExtra("day")).getEndTime());
    }
}
