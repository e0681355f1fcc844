/*
 * Checks that day.initTimes turns a lunar date string in yyyyMMdd form into the matching solar end
 * time and a lunar-worded top date.
 */
package com.elderex.days.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DayLunarTest {

    /**
     * clear() zeroes every field, time of day included, so the result is local midnight; month is
     * 1-based here and shifted to Calendar's 0-based month.
     */
    private static long midnight(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** A lunar day is counted to the solar date of its lunar date and headed in lunar words. */
    @Test
    public void lunarDateBecomesSolar() {
        day d = new day();
        d.setTitle("春节");
        d.setType("2");
        d.setRepeat(0);
        d.setIsLunner(1);
        d.setLunnerDate("20240101");
        d.setEndTime(midnight(2024, 2, 10));
        d.initTimes();
        assertEquals(midnight(2024, 2, 10), d.getEndTime());
        assertTrue(d.getTop_date().endsWith("(2024年)正月初一"));

        // The end time is not set again, so the new value must come from the lunar date alone:
        // lunar 2023-03-15 gives midnight on 4 May 2023.
        d.setLunnerDate("20230315");
        d.initTimes();
        assertEquals(midnight(2023, 5, 4), d.getEndTime());
        assertTrue(d.getTop_date().endsWith("(2023年)三月十五"));
    }
}
