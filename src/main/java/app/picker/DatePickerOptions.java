package app.picker;

import android.content.Context;

import java.util.Calendar;

import app.picker.listener.DatePickerCallback;

/**
 * Options of a DatePickerPopup. type 2 picks a year, month and day. The colours style the popup;
 * lunar marks a day whose date the callback turns into a lunar date.
 */
public class DatePickerOptions {
    public final int type;
    public Context context;
    public DatePickerCallback callback;
    public boolean cyclic;
    public boolean lunar;
    public int selectedColor;
    public int selectedTextColor;
    public int backgroundColor;
    public int titleColor;
    public Calendar selectedDate;
    public Calendar minDate;
    public Calendar maxDate;

    public DatePickerOptions(int type) {
        this.type = type;
    }
}
