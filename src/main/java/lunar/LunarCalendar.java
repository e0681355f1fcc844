package lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.time.LocalDate;

/**
 * Conversions between solar (Gregorian) and Chinese lunar dates, computed by the lunar-calendar
 * package (cn.6tail lunar, which keeps the Chinese calendar's rule of China time for new moons),
 * and the per-year tables that callers read directly:
 * <ul>
 * <li>newYearTable: [0] is the first year FIRST_YEAR; [i] is the solar date of the lunar new year
 * of year FIRST_YEAR + i, packed as year &lt;&lt; 9 | month &lt;&lt; 5 | day.</li>
 * <li>monthTable: [0] is FIRST_YEAR; [i] holds, for lunar year FIRST_YEAR + i, the leap month
 * (0 = none) in 4 bits at bit 13, and for month position m (0..12, a leap month follows its
 * month) bit 12 - m set when that month has 30 days.</li>
 * <li>yearInfo: [year - 1900] holds the leap month of that lunar year in bits 20..23 and the month
 * lengths in the low bits as monthTable does.</li>
 * </ul>
 */
public class LunarCalendar {
    private static final int FIRST_YEAR = 1899;
    private static final int LAST_YEAR = 2101;

    public static final int[] newYearTable = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] monthTable = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] yearInfo = new int[LAST_YEAR - 1900 + 1];

    static {
        newYearTable[0] = FIRST_YEAR;
        monthTable[0] = FIRST_YEAR;
        for (int year = FIRST_YEAR + 1; year <= LAST_YEAR; year++) {
            Solar solar = Lunar.fromYmd(year, 1, 1).getSolar();
            int i = year - FIRST_YEAR;
            newYearTable[i] = solar.getYear() << 9 | solar.getMonth() << 5 | solar.getDay();
            LunarYear lunarYear = LunarYear.fromYear(year);
            int info = lunarYear.getLeapMonth() << 13;
            int position = 0;
            for (LunarMonth month : lunarYear.getMonthsInYear()) {
                if (month.getDayCount() == 30) {
                    info |= 1 << (12 - position);
                }
                position++;
            }
            monthTable[i] = info;
            if (year >= 1900) {
                yearInfo[year - 1900] = extractBits(info, 4, 13) << 20 | (info & 0x1fff);
            }
        }
    }

    /** The bits [shift, shift + length) of data. */
    public static int extractBits(int data, int length, int shift) {
        return (data >> shift) & ((1 << length) - 1);
    }

    /** A running day number: the difference of two is the number of days between the dates. */
    public static long toDayNumber(int year, int month, int day) {
        return LocalDate.of(year, month, day).toEpochDay();
    }

    /**
     * The solar {year, month, day} of a lunar date; leap picks the leap month of that number. Day 30
     * of a 29-day month (a repeating lunar day) falls on the next month's first day.
     */
    public static int[] toSolar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        Solar solar = Lunar.fromYmd(lunarYear, leap ? -lunarMonth : lunarMonth, 1).getSolar().next(lunarDay - 1);
        return new int[]{solar.getYear(), solar.getMonth(), solar.getDay()};
    }

    /** The lunar {year, month, day, leap (1 or 0)} of a solar date. */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0 ? 1 : 0};
    }
}
