/*
 * Checks the date and colour helpers the day screens use. Day counts between instants or "y-M-d"
 * strings truncate toward zero and come out 0 for an unparsable date. The duration splitters
 * return one field each, not a running total. Hour and weekday texts follow fixed bounds, and the
 * icon colour falls back through two stored keys.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The date and colour rules that the day screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    /**
     * Milliseconds in one day: 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void dayCountsTruncateAndBadDatesCountZero() {
        long start = 1_700_000_000_000L;
        // 1.5 days forward truncates to 1, and 1.5 days back truncates to -1 (toward zero, not
        // down to -2).
        assertEquals(1, DateUtils.daysBetween(start, start + DAY + DAY / 2));
        assertEquals(-1, DateUtils.daysBetween(start, start - DAY - DAY / 2));
        // 31 days of January plus 29 of leap-year February gives 60.
        assertEquals(60, DateUtils.daysBetweenStrings("2024-1-1", "2024-3-1"));
        // A date that does not parse yields 0 rather than an exception.
        assertEquals(0, DateUtils.daysBetweenStrings("2024-1-1", "someday"));
        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000, which is 1 day, 1 hour, 1
        // minute and 1 second. Each splitter returns only its own field, so toHours is 1 and not
        // 25.
        assertEquals(1, DateUtils.toDays(90_061_000L));
        assertEquals(1, DateUtils.toHours(90_061_000L));
        assertEquals(1, DateUtils.toMinutes(90_061_000L));
        assertEquals(1, DateUtils.toSeconds(90_061_000L));
    }

    @Test
    public void dateTextsFollowTheirBounds() {
        assertEquals("05", DateUtils.padTwoDigits(5));
        assertEquals("12", DateUtils.padTwoDigits(12));
        // Hour 6 is still the first band; hour 7 starts the next.
        assertEquals("凌晨", DateUtils.partOfDay(6));
        assertEquals("早上", DateUtils.partOfDay(7));
        assertEquals("中午", DateUtils.partOfDay(12));
        assertEquals("夜里", DateUtils.partOfDay(23));
        Calendar sunday = Calendar.getInstance();
        // 7 January 2024 is a Sunday, and six days on is Saturday, so both ends of the week are
        // checked.
        sunday.set(2024, Calendar.JANUARY, 7, 12, 0, 0);
        assertEquals("星期日", DateUtils.weekdayName(sunday.getTimeInMillis()));
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals("星期六", DateUtils.weekdayName(sunday.getTimeInMillis()));
    }

    @Test
    public void iconColorFallsBackFromIconColorToDefaultColor() {
        // The default MMKV store keeps values between calls, so both keys are removed first to
        // start from the built-in value.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().remove("IconColor");
        MMKV.defaultMMKV().remove("defaultColor");
        assertEquals(-8209227, PayDialog.getIconColor());
        MMKV.defaultMMKV().encode("defaultColor", 0xFF112233);
        assertEquals(0xFF112233, PayDialog.getIconColor());
        // Once both keys are set, IconColor wins over defaultColor.
        MMKV.defaultMMKV().encode("IconColor", 0xFF445566);
        assertEquals(0xFF445566, PayDialog.getIconColor());
    }
}
