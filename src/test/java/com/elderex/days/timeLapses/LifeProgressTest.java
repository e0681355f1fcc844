/*
 * Tests timeLapsesActivity. It reads a yyyy-MM-dd birthday from MMKV and shows the share of life
 * passed against 100 years and against 85 years. A worker thread fills timePasses with year,
 * month, week and today rows, so the tests poll until all four are there. The add button opens a
 * day chooser, and each pick appends a TimePass row that the adapter's tickTask refreshes. Without
 * a birthday, elapsedSeconds stays 0.
 */
package com.elderex.days.timeLapses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.daysasd.R;

import com.tencent.mmkv.MMKV;

import app.timepass.adapter.TimePassAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Life progress: the stored birth date gives the share of life passed and the four spans. */
@RunWith(RobolectricTestRunner.class)
public class LifeProgressTest {

    @Test
    public void progressFromStoredBirthday() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -70);
        // Exactly 70 years before today, stored as a yyyy-MM-dd string.
        MMKV.defaultMMKV().encode("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), timeLapsesActivity.class)
                .putExtra("color", Color.BLUE).putExtra("color2", Color.RED);
        timeLapsesActivity activity = Robolectric.buildActivity(timeLapsesActivity.class, intent).setup().get();

        // Seventy of 100 years: about 70 %, and of 85 years about 82.4 %. Seventy years of seconds
        // lie past the int range.
        double ofHundred = Double.parseDouble(activity.binding.tvAge.getText().toString());
        // 70 of 100 years gives 70 %; the 0.1 delta absorbs the part of today already passed.
        assertEquals(70.0, ofHundred, 0.1);
        String ofEightyFive = activity.binding.tvLifePassPer.getText().toString();
        assertTrue(ofEightyFive.endsWith("%"));
        // 70 of 85 years is 0.8235, shown as about 82.4 followed by %.
        assertEquals(82.4, Double.parseDouble(ofEightyFive.replace("%", "")), 0.1);

        // Year, month, week and today rows come from a worker thread.
        for (int i = 0; i < 50 && activity.timePasses.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, activity.timePasses.size());
        assertEquals("今天", activity.timePasses.get(3).getTitle());
        // The last of the four rows is today, spanning 86,400 seconds.
        assertEquals(86400L, activity.timePasses.get(3).getSum());
    }

    /** The add button: the chosen day joins the list as its own span, and the screen stays open. */
    @Test
    public void chosenDayJoinsTheList() throws Exception {
        MMKV.defaultMMKV().encode("birthday", "1990-05-12");
        new box("所有", 0).save();
        long now = System.currentTimeMillis();
        day trip = new day();
        trip.setTitle("旅行");
        trip.setType("0");
        // 旅行 started a day ago and ends in 3 days. 纪念 has type "2", and its end time is 10 days in
        // the past.
        trip.setStartTime(now - 86400000L);
        trip.setCreateTime(now - 86400000L);
        trip.setEndTime(now + 3 * 86400000L);
        trip.save();
        day memorial = new day();
        memorial.setTitle("纪念");
        memorial.setType("2");
        memorial.setStartTime(now - 86400000L);
        memorial.setCreateTime(now - 2 * 86400000L);
        memorial.setEndTime(now - 10 * 86400000L);
        memorial.save();
        timeLapsesActivity activity = Robolectric.buildActivity(timeLapsesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), timeLapsesActivity.class)).setup().get();
        for (int i = 0; i < 50 && activity.timePasses.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Opens the chooser twice and takes position 0, then position 1. Rows 4 and 5 then hold
        // the picks, so the adapter grows from 4 to 6 rows.
        for (int pick = 0; pick < 2; pick++) {
            activity.binding.fab.performClick();
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(pick).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Picking a day must leave the screen open.
        assertFalse(activity.isFinishing());
        assertEquals(6, activity.adapter.getItemCount());
        TimePass row = activity.timePasses.get(4);
        assertEquals("旅行", row.getTitle());
        trip.initTimes();
        // The sum runs from the trip's start, now minus one day, to its target day, in seconds.
        // initTimes fills getTargetDay_long first. The passed part is about 86,400 seconds, with a
        // 5-second delta for run time.
        assertEquals((trip.getTargetDay_long() - (now - 86400000L)) / 1000, row.getSum());
        assertEquals(86400, row.getPassSecond(), 5);

        // A memorial, long reached, reads full and stays full at the next tick.
        RecyclerView rows = activity.binding.rvTimeLapses;
        for (int tick = 0; tick < 2; tick++) {
            // A fixed 4000-pixel height lays out position 5, so its view holder can be read.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            assertEquals("100.000%", ((TimePassAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(5)).titleTicker.getText());
            // Two passes check that the reached memorial shows 100.000 % before and after one run
            // of tickTask.
            activity.adapter.tickTask.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withoutBirthdayNothingIsComputed() {
        MMKV.defaultMMKV().remove("birthday");
        timeLapsesActivity activity = Robolectric.buildActivity(timeLapsesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), timeLapsesActivity.class)).setup().get();
        // The birthday key was removed before building, so the elapsed count is never set from a
        // date.
        assertEquals(0, activity.elapsedSeconds);
    }
}
