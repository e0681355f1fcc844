package app.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date picked in a DatePickerPopup.
 */
public interface DatePickerCallback {
    void onDateSelected(Date date, View view);
}
