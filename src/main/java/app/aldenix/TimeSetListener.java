/*
 * Applies the hour and minute picked in a TimePickerDialog to the activity's record. Times in the
 * future are rejected.
 */
package app.aldenix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AldeNixActivity_shortcut activity;
    public final Calendar calendar;

    public TimeSetListener(AldeNixActivity_shortcut aldeNixActivity_shortcut, Calendar calendar) {
        this.activity = aldeNixActivity_shortcut;
        this.calendar = calendar;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The hour (0 to 23) and minute are set; the date part is kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // For example, if the calendar holds today's date and it is now 14:30, picking 15:00 is
        // rejected with a Snackbar, and the record stays unchanged.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(activity.binding.editText, "请不要设置到未来的时光", Snackbar.LENGTH_SHORT).show();
            return;
        }
        activity.record.setTime_record(calendar.getTimeInMillis());
        activity.updateTimeText();
        // Like the date listener, this only ever enables the button, once an edited record's time
        // differs from originalTime.
        if (activity.isEditing && activity.record.getTime_record() != activity.originalTime) {
            activity.binding.postButton.setEnabled(true);
        }
    }
}
