package com.elderex.days.dayList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elderex.days.database.day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class DayListActivityTest {

    private static day saveDay(String title, int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromNow);
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(c.getTimeInMillis());
        d.setCreateTime(System.currentTimeMillis() + daysFromNow);
        d.setStartTime(d.getCreateTime());
        d.save();
        d.initTimes();
        return d;
    }

    /** The pager opens on the chosen card with its details, and a swipe moves the counter. */
    @Test
    public void pagerShowsChosenDay() {
        day first = saveDay("生日会", 5);
        day second = saveDay("旅行", 20);
        AppState.dayList = new ArrayList<>(Arrays.asList(first, second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayListActivity.class)
                .putExtra("day", second).putExtra("pos", 1);
        DayListActivity activity = Robolectric.buildActivity(DayListActivity.class, intent).setup().get();

        assertEquals("旅行", activity.binding.title.getText().toString());
        assertEquals("2/2", activity.binding.textIndicator.getText().toString());
        assertEquals("还有", activity.binding.textState.getText().toString());

        activity.binding.viewpager.setCurrentItem(0, false);
        assertEquals("生日会", activity.binding.title.getText().toString());
        assertEquals("1/2", activity.binding.textIndicator.getText().toString());
    }
}
