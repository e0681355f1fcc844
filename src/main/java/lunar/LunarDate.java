package lunar;

import java.util.Calendar;

/**
 * One date in both calendars, with its Chinese texts: built from a solar Calendar, or from a lunar
 * year, month and day (a plain month, not a leap one), as days store them in yyyyMMdd.
 */
public class LunarDate {
    public static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public int solarYear;
    public int solarMonth;
    public int solarDay;
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean leap;

    public LunarDate(Calendar solar) {
        this.solarYear = solar.get(Calendar.YEAR);
        this.solarMonth = solar.get(Calendar.MONTH) + 1;
        this.solarDay = solar.get(Calendar.DAY_OF_MONTH);
        int[] lunar = LunarCalendar.solarToLunar(solarYear, solarMonth, solarDay);
        this.lunarYear = lunar[0];
        this.lunarMonth = lunar[1];
        this.lunarDay = lunar[2];
        this.leap = lunar[3] == 1;
    }

    public LunarDate(int lunarYear, int lunarMonth, int lunarDay) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        int[] solar = LunarCalendar.toSolar(lunarYear, lunarMonth, lunarDay, false);
        this.solarYear = solar[0];
        this.solarMonth = solar[1];
        this.solarDay = solar[2];
    }

    /** "初一" .. "三十". */
    public static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10];
    }

    /** The stem-branch name of the lunar year, e.g. "甲辰" for 2024. */
    public String getYearText() {
        int n = Math.floorMod(lunarYear - 4, 60);
        return "" + STEMS.charAt(n % 10) + BRANCHES.charAt(n % 12);
    }

    public String getMonthText(boolean withLeap) {
        return (withLeap && leap ? "闰" : "") + monthNames[lunarMonth - 1] + "月";
    }

    public String getDayText() {
        return dayName(lunarDay);
    }

    /** e.g. "甲辰年正月初五". */
    @Override
    public String toString() {
        return getYearText() + "年" + getMonthText(true) + getDayText();
    }
}
