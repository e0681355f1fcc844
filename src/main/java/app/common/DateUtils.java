/*
 * Static date helpers: shared formatters, splitting milliseconds into units, day and second
 * differences between date strings, and Chinese weekday and part-of-day labels. The shared
 * SimpleDateFormat instances are formatted here through format(), which locks each one, while the
 * parsing methods build their own formatter.
 */
package app.common;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {


    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    // Constants for time conversion
    private static final long MILLISEC_IN_SEC = 1000L;
    /**
     * Units build on each other: 60 × 1000 = 60000 ms per minute, then 3600000 per hour and
     * 86400000 per day.
     */
    private static final long MILLISEC_IN_MIN = 60 * MILLISEC_IN_SEC;
    private static final long MILLISEC_IN_HOUR = 60 * MILLISEC_IN_MIN;
    private static final long MILLISEC_IN_DAY = 24 * MILLISEC_IN_HOUR;
    //    月缩写
    private static final String[] abbreviations = {"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sept.", "Oct.", "Nov.", "Dec."};

    /**
     * Fields are not zero-padded, so the fifth of March ends in "-3-5", unlike the yyyy-MM-dd
     * pattern of isoDateFormat.
     */
    public static String today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Takes a zero-based month, as Calendar.MONTH does: 0 gives "Jan." and 11 gives "Dec.";
     * anything outside 0–11 throws ArrayIndexOutOfBoundsException.
     */
    public static String monthAbbreviation(int month) {

        return abbreviations[month];
    }

    /**
     * The four to* methods split one duration into whole days plus the remaining hours, minutes
     * and seconds; e.g. 90061000 ms gives 1, 1, 1 and 1.
     */
    public static int toDays(long milliSec) {
        return (int) (milliSec / MILLISEC_IN_DAY);
    }

    public static int toHours(long milliSec) {
        return (int) ((milliSec % MILLISEC_IN_DAY) / MILLISEC_IN_HOUR);
    }

    public static int toMinutes(long milliSec) {
        return (int) (((milliSec % MILLISEC_IN_DAY) % MILLISEC_IN_HOUR) / MILLISEC_IN_MIN);
    }

    public static int toSeconds(long milliSec) {
        return (int) ((((milliSec % MILLISEC_IN_DAY) % MILLISEC_IN_HOUR) % MILLISEC_IN_MIN) / 1000);
    }

    /**
     * Parses both strings as yyyy-MM-dd in the default time zone and throws ParseException on bad
     * input; the result is negative when endDate is earlier.
     */
    public static long secondsBetween(String startDate, String endDate) throws ParseException {
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long millisecondsBetween = isoDateFormat.parse(endDate).getTime() - isoDateFormat.parse(startDate).getTime();
        return millisecondsBetween / MILLISEC_IN_SEC;
    }

    /**
     * Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
     */
    public static int daysBetween(long startDate, long endDate) {
        // 计算两个日期的时间差，单位为毫秒
        long difference = endDate - startDate;
        // 计算相差的天数
        return (int) (difference / (1000 * 60 * 60 * 24));
    }

    /**
     * Same truncated day count as daysBetween but from yyyy-MM-dd strings; if either string fails
     * to parse, the stack trace is printed and 0 is returned.
     */
    public static int daysBetweenStrings(String startDateString, String endDateString) {
        // 创建日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 解析字符串为日期对象
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        long diff = 0;
        try {
            startCalendar.setTime(dateFormat.parse(startDateString));
            long time1 = startCalendar.getTimeInMillis();
            endCalendar.setTime(dateFormat.parse(endDateString));
            long time2 = endCalendar.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            diff = Long.parseLong(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // 返回日期差
        return Integer.parseInt(String.valueOf(diff));
    }

    public static String formatChineseDate(long date) {
        return format(date, chineseDateTimeFormat);
    }

    public static String format(long milliseconds, SimpleDateFormat formatString) {
        // SimpleDateFormat keeps mutable state while formatting, so the shared instance is locked
        // for the call.
        synchronized (formatString) {
            return formatString.format(new Date(milliseconds));

        }
    }

    public static String formatDotDate(long dates) {
        return format(dates, dotDateFormat);
    }

    /**
     * The parameter is unboxed, so null throws NullPointerException.
     */
    public static String weekdayName(Long timestamp) {
        String[] weekdaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1; // DAY_OF_WEEK从1开始计数，需要减1
        if (dayOfWeek < 0) dayOfWeek = 0; // 确保索引不会小于0
        return weekdaysName[dayOfWeek];
    }

    /**
     * Upper bounds are exclusive, giving bands 0–6, 7–8, 9–10, 11–12, 13–16, 17–18, 19–22 and 23
     * up; e.g. 12 returns the fourth label.
     */
    public static String partOfDay(int hour) {
        if (hour < 7) return "凌晨";
        else if (hour < 9) return "早上";
        else if (hour < 11) return "上午";
        else if (hour < 13) return "中午";
        else if (hour < 17) return "下午";
        else if (hour < 19) return "傍晚";
        else if (hour < 23) return "晚上";
        else return "夜里";
    }

    /**
     * Adds one leading zero below 10: 5 gives "05", 12 stays "12".
     */
    public static String padTwoDigits(int number) {
        String str = String.valueOf(number);
        if (number < 10) {
            return "0" + str;
        }
        return str;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone and subtracts from now in whole seconds;
     * returns 0 on parse failure and a negative count for a future time.
     */
    public static int secondsSince(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp;
        try {
            Date date = dateFormat.parse(time);
            timestamp = date.getTime() / 1000L;
        } catch (ParseException e) {

            e.printStackTrace();
            return 0;
        }

        long now = System.currentTimeMillis() / 1000L;
        return (int) (now - timestamp);
    }


}
