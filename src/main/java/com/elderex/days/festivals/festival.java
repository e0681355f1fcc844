/*
 * Holds a LitePal row for one dated festival or solar term. The constructor derives weigh, the
 * local midnight of year/month/day in epoch milliseconds, so records can be ordered or compared by
 * one long. The fields marked ignore are kept only in memory for display and are never written to
 * the table, so they fall back to their defaults on each load.
 */
package com.elderex.days.festivals;

import java.io.Serializable;
import java.util.Calendar;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * One festival or solar term on one solar date, stored by holiday.FestivalData for each year.
 * weigh is the date's midnight in epoch milliseconds, used to sort and to find the next one. The
 * display fields (viewtype, time, date, content, icon, dividers) are filled by the list screen.
 */
public class festival extends LitePalSupport implements Serializable {
    private int id;
    private int year;
    private int month;
    private int day;
    private String name;
    private long weigh;
    private boolean isFestival;
    private boolean enabled;

    /**
     * The ignore flag keeps this and the following display fields out of the table; the strings
     * start empty rather than null.
     */
    @Column(ignore = true)
    private int viewtype;
    @Column(ignore = true)
    private String time = "";
    @Column(ignore = true)
    private String date = "";
    @Column(ignore = true)
    private String content = "";
    @Column(ignore = true)
    private String icon_url = "";
    @Column(ignore = true)
    private boolean showTopDivider;
    @Column(ignore = true)
    private boolean showBottomDivider;

    /**
     * Empty constructor LitePal uses to build objects from stored rows; weigh and the other fields
     * come from the row, not from a calculation.
     */
    public festival() {
    }

    public festival(int year, int month, int day, String name, boolean isFestival, boolean enabled) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.name = name;
        this.isFestival = isFestival;
        this.enabled = enabled;
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time-of-day fields, so weigh is midnight rather than the current
        // time; month is 1-based here and Calendar's is 0-based, so March 8 becomes set(year, 2,
        // 8).
        calendar.clear();
        calendar.set(year, month - 1, day);
        this.weigh = calendar.getTimeInMillis();
    }

    public int getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public long getWeigh() {
        return weigh;
    }

    public boolean isFestival() {
        return isFestival;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }
}
