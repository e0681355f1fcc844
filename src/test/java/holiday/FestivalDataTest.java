/*
 * Checks that FestivalData.addYearFestivals stores one LitePal row per festival with the expected
 * date, that the description and colour lookups fall back for unknown names, and that
 * getNextFestival picks the earliest stored row at or after AppState.todayTime. Every date check
 * reads its row back through dateOf, so a duplicate insert fails just as a wrong date does.
 */
package holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.days.festivals.festival;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class FestivalDataTest {

    /**
     * Fails with the festival name as the message unless exactly one row matches name and year.
     * Month and day are joined unpadded, so the fifth of January reads "2023-1-5".
     */
    private static String dateOf(String name, int year) {
        List<festival> rows = LitePal.where("name = ? and year = ?", name, String.valueOf(year)).find(festival.class);
        assertEquals(name, 1, rows.size());
        festival f = rows.get(0);
        return f.getYear() + "-" + f.getMonth() + "-" + f.getDay();
    }

    /** One year of festivals: solar, lunar (a leap-month year), 除夕, weekday rules and solar terms. */
    @Test
    public void addYearFestivalsStoresTheYearsDates() {
        FestivalData.addYearFestivals(2023);
        assertEquals("2023-1-1", dateOf("元旦", 2023));
        assertEquals("2023-1-22", dateOf("春节", 2023));
        assertEquals("2023-1-21", dateOf("除夕", 2023));
        // 2023 has a leap second month: 龙抬头 stays in the regular one.
        assertEquals("2023-2-21", dateOf("龙抬头", 2023));
        assertEquals("2023-6-22", dateOf("端午节", 2023));
        assertEquals("2023-9-29", dateOf("中秋节", 2023));
        assertEquals("2023-5-14", dateOf("母亲节", 2023));
        assertEquals("2023-6-18", dateOf("父亲节", 2023));
        assertEquals("2023-1-5", dateOf("小寒", 2023));
        assertEquals("2023-4-5", dateOf("清明", 2023));
        assertEquals("2023-12-22", dateOf("冬至", 2023));
        // Adds every row filed under 2023 to the 腊八节 and 小年 rows filed under 2024. Only 2023 has
        // been added at this point, so those two rows come from the 2023 call, and the expected
        // total of 57 includes them.
        assertEquals(20 + 10 + 1 + 2 + 24, LitePal.where("year = ?", "2023").find(festival.class).size()
                + LitePal.where("year = ? and name in ('腊八节','小年')", "2024").find(festival.class).size());
        // 2027's new moon falls at 02-06 23:56 China time, which makes 02-06 the lunar new year.
        FestivalData.addYearFestivals(2027);
        // Adding 2027 after 2023 must still leave exactly one 春节 row for 2027.
        assertEquals("2027-2-6", dateOf("春节", 2027));
        assertEquals("2027-2-5", dateOf("除夕", 2027));
        // 元宵节 lands fourteen days after 春节, on 2-20.
        assertEquals("2027-2-20", dateOf("元宵节", 2027));
    }

    /** Years whose term day differs from the formula carry a correction. */
    @Test
    public void solarTermCorrectionsApply() {
        // Each year is added on its own, and dateOf checks only that year's row for the corrected
        // term.
        FestivalData.addYearFestivals(2021);
        assertEquals("2021-12-21", dateOf("冬至", 2021));
        FestivalData.addYearFestivals(2026);
        assertEquals("2026-2-18", dateOf("雨水", 2026));
    }

    @Test
    public void descriptionsAndColoursByName() {
        assertTrue(FestivalData.getDescription("腊八节").startsWith("腊八节"));
        assertTrue(FestivalData.getDescription("儿童节").startsWith("国际儿童节"));
        assertEquals("#F93125", FestivalData.getColor("春节"));
        assertEquals("#000000", FestivalData.getColor("无名节"));
    }

    /** The next festival is the earliest stored one from today, once the year is loaded. */
    @Test
    public void nextFestivalFollowsToday() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // No year has been added yet in this test, so the lookup returns a row named 新的一年 instead
        // of a stored festival.
        assertEquals("新的一年", FestivalData.getNextFestival().getName());
        FestivalData.addYearFestivals(year);
        // Sets the per-year MMKV flag beside the rows, giving the loaded state that the second
        // lookup is checked against.
        MMKV.defaultMMKV().encode("日历" + year, true);
        Calendar today = Calendar.getInstance();
        // Truncating to midnight keeps a festival that falls today counted as upcoming, because
        // rows are compared with weigh >= todayTime.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        AppState.todayTime = today.getTimeInMillis();
        festival next = FestivalData.getNextFestival();
        assertTrue(next.getWeigh() >= AppState.todayTime);
        // Proves minimality: no row from today onward has a weigh below the one returned.
        for (festival f : LitePal.where("weigh >= ?", String.valueOf(AppState.todayTime)).find(festival.class)) {
            assertTrue(next.getWeigh() <= f.getWeigh());
        }
    }
}
