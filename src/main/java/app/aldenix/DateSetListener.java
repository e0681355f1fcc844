/*
 * Takes the date picked in a DatePickerDialog and applies it to the activity's record. Dates that
 * would put the record in the future are rejected.
 */
package app.aldenix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Calendar;
import java.util.Objects;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AldeNixActivity_shortcut activity;
    /**
     * Calendar shared with the picker. Its time of day is kept between picks.
     */
    public final Calendar calendar;

    public DateSetListener(AldeNixActivity_shortcut aldeNixActivity_shortcut, Calendar calendar) {
        this.activity = aldeNixActivity_shortcut;
        this.calendar = calendar;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
        Calendar calendar = this.calendar;
        int requestCode = AldeNixActivity_shortcut.DEFAULT_REQUEST_CODE;
        Objects.requireNonNull(aldeNixActivity_shortcut);
        // The month is zero-based, as DatePickerDialog delivers it, and the hour and minute
        // already in the calendar stay as they were. So picking today's date can still be rejected
        // if the stored time of day is later than now.
        calendar.set(year, month, dayOfMonth);
        // A rejected date only shows a Snackbar. The record and the time text are left unchanged.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(aldeNixActivity_shortcut.binding.editText, "请不要设置到未来的时光", Snackbar.LENGTH_SHORT).show();
            return;
        }
        aldeNixActivity_shortcut.record.setTime_record(calendar.getTimeInMillis());
        aldeNixActivity_shortcut.updateTimeText();
        // This only ever enables the post button; it never disables it. When editing, the button
        // turns on once the time differs from originalTime.
        if (aldeNixActivity_shortcut.isEditing && aldeNixActivity_shortcut.record.getTime_record() != aldeNixActivity_shortcut.originalTime) {
            aldeNixActivity_shortcut.binding.postButton.setEnabled(true);
        }
    }
}
