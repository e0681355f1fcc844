package solarterm;

import java.util.Calendar;

/**
 * The 24 solar terms of a year, starting with 小寒, and for each the minutes from the base instant
 * 1900-01-06 02:05 UTC (that year's 小寒) to the term within a tropical year.
 */
public class SolarTermData {
    public static final String[] termNames = {
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    };
    public static final long[] termMinutes = {
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };
    /** UTC calendar shared by the callers that compute term instants; created on first use. */
    public static Calendar utcCalendar;
}
