/*
 * Robolectric tests for the inbox screen, which lists only days stored with status "inbox".
 * saveDay writes days through LitePal, and titles lays out the RecyclerView and reads each row's
 * title. This lets the tests compare the shown list with the database after acting through the row
 * menu and its confirm dialog.
 */
package com.elderex.days.inbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.ItemChooseCallback;
import app.gallery.DayRowMenuTest;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    private static day saveDay(String title, String status, long createTime) {
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        // The end time is five days ahead (5 × 86,400,000 ms); the long literal keeps the product
        // in long arithmetic.
        d.setEndTime(System.currentTimeMillis() + 5L * 24 * 60 * 60 * 1000);
        d.setCreateTime(createTime);
        d.setStatus(status);
        d.save();
        return d;
    }

    private static List<String> titles(RecyclerView list) {
        // The 4000-pixel height leaves room for every row to be bound as a child, so getChildCount
        // covers them all. Each child has to carry an R.id.title TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsArchivedDaysAndMovesOneBackOut() {
        // Only the "inbox" day should be listed; the "normal" one stays out.
        saveDay("搬家", "inbox", 1000L);
        saveDay("生日会", "normal", 2000L);
        inboxActivity activity = Robolectric.buildActivity(inboxActivity.class).setup().get();
        List<String> shown = titles(activity.recyclerView);
        assertEquals(1, shown.size());
        assertEquals("搬家", shown.get(0));

        day archived = activity.dayList.get(0);
        // Picks the "移出归纳箱" entry for the first row directly through the callback, without a long
        // press.
        new ItemChooseCallback(activity.adapter, 0, archived, 0).onItemChosen(1, "移出归纳箱");
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is in place only after the main looper has run; clicking its confirm
        // button performs the move.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Moving the day out sets its status back to "normal", which leaves the list empty and the
        // empty view showing.
        assertEquals("normal", LitePal.where("createtime = ?", "1000").findFirst(day.class).getStatus());
        assertEquals(0, titles(activity.recyclerView).size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    /** Both row kinds (a day, a day that is today) take a long press; their menu pins and unpins. */
    @Test
    public void longPressMenuPinsAndUnpinsEitherRow() throws InterruptedException {
        saveDay("搬家", "inbox", 1000L);
        day today = new day();
        today.setTitle("面试");
        today.setType("0");
        // An end time of now makes this the day-that-is-today row kind, so both row kinds are
        // checked.
        today.setEndTime(System.currentTimeMillis());
        today.setCreateTime(2000L);
        today.setStatus("inbox");
        today.save();
        inboxActivity activity = Robolectric.buildActivity(inboxActivity.class).setup().get();

        for (String title : new String[]{"搬家", "面试"}) {
            DayRowMenuTest.choose(activity.recyclerView, title, "置顶");
            assertEquals(1, LitePal.where("title = ?", title).findFirst(day.class).getTop());
            // A pinned day moves to the top of the list.
            assertEquals(title, titles(activity.recyclerView).get(0));
            DayRowMenuTest.choose(activity.recyclerView, title, "取消置顶");
            assertEquals(0, LitePal.where("title = ?", title).findFirst(day.class).getTop());
        }
    }
}
