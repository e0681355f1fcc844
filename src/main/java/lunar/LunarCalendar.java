package lunar;

import android.icu.util.ChineseCalendar;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Conversions between solar (Gregorian) and Chinese lunar dates, computed by Android's ICU
 * ChineseCalendar, and the per-year tables that callers read directly:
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
    /** ICU's extended Chinese year is the Gregorian year plus this. */
    private static final int YEAR_OFFSET = 2637;
    private static final int FIRST_YEAR = 1899;
    private static final int LAST_YEAR = 2101;

    public static final int[] newYearTable = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] monthTable = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] yearInfo = new int[LAST_YEAR - 1900 + 1];

    static {
        newYearTable[0] = FIRST_YEAR;
        monthTable[0] = FIRST_YEAR;
        for (int year = FIRST_YEAR + 1; year <= LAST_YEAR; year++) {
            ChineseCalendar cc = lunarCalendar(year, 1, 1, false);
            GregorianCalendar solar = new GregorianCalendar();
            solar.setTimeInMillis(cc.getTimeInMillis());
            int i = year - FIRST_YEAR;
            newYearTable[i] = solar.get(Calendar.YEAR) << 9 | (solar.get(Calendar.MONTH) + 1) << 5 | solar.get(Calendar.DAY_OF_MONTH);
            int info = 0;
            for (int position = 0; position < 13 && cc.get(ChineseCalendar.EXTENDED_YEAR) == year + YEAR_OFFSET; position++) {
                if (cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30) {
                    info |= 1 << (12 - position);
                }
                if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    info |= (cc.get(ChineseCalendar.MONTH) + 1) << 13;
                }
                cc.add(ChineseCalendar.MONTH, 1);
            }
            monthTable[i] = info;
            if (year >= 1900) {
                yearInfo[year - 1900] = extractBits(info, 4, 13) << 20 | (info & 0x1fff);
            }
        }
    }

    private static ChineseCalendar lunarCalendar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, lunarMonth - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
        cc.getTimeInMillis();
        return cc;
    }

    /** The bits [shift, shift + length) of data. */
    public static int extractBits(int data, int length, int shift) {
        return (data >> shift) & ((1 << length) - 1);
    }

    /** A running day number: the difference of two is the number of days between the dates. */
    public static long toDayNumber(int year, int month, int day) {
        return LocalDate.of(year, month, day).toEpochDay();
    }

    /** The solar {year, month, day} of a lunar date; leap picks the leap month of that number. */
    public static int[] toSolar(int lunarYear, int lunarMonth, int lunarDay, boolean leap) {
        GregorianCalendar solar = new GregorianCalendar();
        solar.setTimeInMillis(lunarCalendar(lunarYear, lunarMonth, lunarDay, leap).getTimeInMillis());
        return new int[]{solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH)};
    }

    /** The lunar {year, month, day, leap (1 or 0)} of a solar date. */
    public static int[] solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar cc = new ChineseCalendar();
        cc.setTimeInMillis(solar.getTimeInMillis());
        return new int[]{cc.get(ChineseCalendar.EXTENDED_YEAR) - YEAR_OFFSET, cc.get(ChineseCalendar.MONTH) + 1,
                cc.get(ChineseCalendar.DAY_OF_MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)};
    }
}
