/*
 * Handles results coming back to the add-day screen. As an ActivityLauncher callback it takes
 * either a chosen emoji (kind 0) or a chosen picture (any other kind). As a date-picker callback
 * it turns the picked date into the day's end time. For lunar days the picked solar date is
 * converted into a lunar year, month and day using LunarCalendar's new-year and month tables.
 * Solar days are first checked against today according to the day's type. Every result is written
 * into the shared addDayActivity.
 */
package app.dayevents;

import android.content.Intent;
import android.view.View;

import com.elderex.days.dayControll.addDayActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.common.DateUtils;
import launcher.ActivityLauncher;
import lunar.LunarCalendar;
import app.picker.listener.DatePickerCallback;

public final class AddDayResultCallback implements ActivityLauncher.Callback, DatePickerCallback {
    /**
     * Chooses which branch onResult runs; it is fixed per instance by the constructor.
     */
    public final int kind;
    public final addDayActivity activity;

    public AddDayResultCallback(addDayActivity addDayActivity, int i) {
        this.kind = i;
        this.activity = addDayActivity;
    }


    @Override
    public void onResult(Object obj, Object intent) {
        switch (kind) {
            case 0:
                addDayActivity addDayActivity = this.activity;
                Integer num = (Integer) obj;
                Intent intent2 = (Intent) intent;
                SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
                Objects.requireNonNull(addDayActivity);
                // A null intent, meaning nothing was returned, leaves the day unchanged.
                if (intent2 != null) {
                    String stringExtra = intent2.getStringExtra("emoji");
                    addDayActivity.binding.emojiText.setText(stringExtra);
                    addDayActivity.day.setEmoji(stringExtra);
                    // Choosing an emoji clears both picture fields, so the emoji replaces any
                    // picture already set.
                    addDayActivity.day.setPicture_cut("");
                    addDayActivity.day.setPicture("");
                    addDayActivity.refreshImages();
                    addDayActivity.updateTypeUi();
                    return;
                }
                return;
            default:
                addDayActivity addDayActivity2 = this.activity;
                Integer num2 = (Integer) obj;
                Intent intent3 = (Intent) intent;
                SimpleDateFormat simpleDateFormat2 = addDayActivity2.DATE_FORMAT;
                Objects.requireNonNull(addDayActivity2);
                if (intent3 != null) {
                    boolean booleanExtra = intent3.getBooleanExtra("isResource", false);
                    int intExtra = intent3.getIntExtra("resourceID", -2);
                    String stringExtra2 = intent3.getStringExtra("path");
                    // The path is stored as the picture before cropping starts; a null intent
                    // leaves everything unchanged.
                    addDayActivity2.day.setPicture(stringExtra2);
                    addDayActivity2.startCrop(stringExtra2);
                    return;
                }
                return;
        }
    }


    @Override
    public void onDateSelected(Date date, View view) {
        Calendar instance2;
        int i;
        int i2;
        int i3;
        // Both branches end in updateEndTime with a 0-based month, unless a solar date fails its
        // check against today.
        if (this.activity.day.isLunnerDate()) {
            instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(date.getTime());
            // Clearing the time fields makes the millis point to the start of the day.
            instance2.set(Calendar.HOUR_OF_DAY, 0);
            instance2.set(Calendar.MINUTE, 0);
            instance2.set(Calendar.SECOND, 0);
            instance2.set(Calendar.MILLISECOND, 0);
            int year = instance2.get(Calendar.YEAR);
            int month = instance2.get(Calendar.MONTH) + 1;
            int dayOfMonth = instance2.get(Calendar.DAY_OF_MONTH);
            int[] newYearTable = LunarCalendar.newYearTable;
            // Pick the lunar year whose new year falls on or before the chosen date
            int index = year - newYearTable[0];
            // The date is packed as year<<9 | month<<5 | day so it can be compared with the table
            // entry directly; for example, 2024-02-15 packs to 1036367. The first guess indexes by
            // the Gregorian year, and stepping back one covers dates that fall before that year's
            // lunar new year.
            if (newYearTable[index] > (year << 9 | month << 5 | dayOfMonth)) {
                index--;
            }
            int newYear = newYearTable[index];
            int newYearYear = LunarCalendar.extractBits(newYear, 12, 9);
            int newYearMonth = LunarCalendar.extractBits(newYear, 4, 5);
            int newYearDay = LunarCalendar.extractBits(newYear, 5, 0);
            // Days elapsed since that lunar new year; this is 0 on the new year itself.
            long daysSinceNewYear = LunarCalendar.toDayNumber(year, month, dayOfMonth)
                    - LunarCalendar.toDayNumber(newYearYear, newYearMonth, newYearDay);
            int monthInfo = LunarCalendar.monthTable[index];
            int leapMonth = LunarCalendar.extractBits(monthInfo, 4, 13);
            int lunarYear = index + newYearTable[0];
            // remaining is 1-based. Each loop pass subtracts a 30- or 29-day month, chosen by one
            // bit of monthInfo, until the rest fits. Example: 35 days after new year gives
            // remaining 36; a 30-day first month leaves 6, so lunar month 2, day 6.
            long remaining = daysSinceNewYear + 1L;
            int lunarMonth = 1;
            for (int m = 0; m < 13; m++) {
                long monthLength = LunarCalendar.extractBits(monthInfo, 1, 12 - m) == 1 ? 30 : 29;
                if (remaining <= monthLength) {
                    break;
                }
                lunarMonth++;
                remaining -= monthLength;
            }
            int lunarDay = (int) remaining;
            // The loop counts a leap month as its own month, so later months are shifted down by
            // one. With leapMonth 4, counted month 6 shows as 5, and the leap month itself
            // (counted 5) shows as 4.
            int displayMonth = leapMonth != 0 && lunarMonth > leapMonth ? lunarMonth - 1 : lunarMonth;
            // Stored as the lunar year followed by the padded month and day, and the day is
            // flagged as lunar.
            this.activity.day.setLunnerDate(lunarYear + DateUtils.padTwoDigits(displayMonth)
                    + DateUtils.padTwoDigits(lunarDay));
            this.activity.day.setIsLunner(1);
            // updateEndTime takes the month 0-based, as in the solar branch.
            i = instance2.get(Calendar.YEAR);
            i2 = instance2.get(Calendar.MONTH);
            i3 = instance2.get(Calendar.DAY_OF_MONTH);
        } else {
            instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(date.getTime());
            instance2.set(Calendar.HOUR_OF_DAY, 0);
            instance2.set(Calendar.MINUTE, 0);
            instance2.set(Calendar.SECOND, 0);
            i = instance2.get(Calendar.YEAR);
            i2 = instance2.get(Calendar.MONTH);
            i3 = instance2.get(Calendar.DAY_OF_MONTH);
            // Type "0" days reject a date for which daysBetweenStrings from today is negative;
            // other types reject one for which it is positive. Either way a date on the same day
            // as lastEndTime passes, and a rejection shows the error and skips updateEndTime.
            if ("0".equals(this.activity.day.getType())) {
                if (DateUtils.daysBetweenStrings(DateUtils.today(), i + "-" + (i2 + 1) + "-" + i3) < 0 && DateUtils.daysBetween(this.activity.lastEndTime, instance2.getTimeInMillis()) != 0) {
                    this.activity.showDateError(false);
                    return;
                }
            } else {
                instance2 = Calendar.getInstance();
                // The calendar is rebuilt from the date fields with the time at midnight, for both
                // the comparison and the final end time.
                instance2.set(i, i2, i3, 0, 0, 0);
                if (DateUtils.daysBetweenStrings(DateUtils.today(), i + "-" + (i2 + 1) + "-" + i3) > 0 && DateUtils.daysBetween(this.activity.lastEndTime, instance2.getTimeInMillis()) != 0) {
                    this.activity.showDateError(true);
                    return;
                }
            }
        }
        this.activity.updateEndTime(i, i2, i3, instance2.getTimeInMillis());
    }
}
