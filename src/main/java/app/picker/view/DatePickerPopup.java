package app.picker.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import app.picker.DatePickerOptions;

/**
 * Date picker popup: shows the platform's date picker on options.selectedDate, limited to
 * minDate..maxDate when set, and hands the picked day (at the time of day of selectedDate) to
 * options.callback.
 */
public class DatePickerPopup {
    public final DatePickerOptions options;
    public DatePickerDialog dialog;

    public DatePickerPopup(DatePickerOptions options) {
        this.options = options;
    }

    public void show() {
        final Calendar date = options.selectedDate != null ? (Calendar) options.selectedDate.clone() : Calendar.getInstance();
        dialog = new DatePickerDialog(options.context, (picker, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            if (options.callback != null) {
                options.callback.onDateSelected(date.getTime(), picker);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (options.minDate != null) {
            picker.setMinDate(options.minDate.getTimeInMillis());
        }
        if (options.maxDate != null) {
            picker.setMaxDate(options.maxDate.getTimeInMillis());
        }
        dialog.show();
    }
}
