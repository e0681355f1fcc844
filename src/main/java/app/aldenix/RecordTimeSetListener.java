/*
 * Applies a picked hour and minute to the shared calendar, leaving its date and seconds as they
 * were; a future result is refused with a short Snackbar, otherwise it is written to the record
 * and shown.
 */
package app.aldenix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Calendar;

public final class RecordTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AldeNixActivity activity;
    public final Calendar calendar;

    public RecordTimeSetListener(AldeNixActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        AldeNixActivity activity = this.activity;
        Calendar calendar = this.calendar;
        int noValue = AldeNixActivity.noValue;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // A time later today counts as future: with the clock at 20:00, picking 23:30 on today's
        // date is refused.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(activity.binding.root, "\u8bf7\u4e0d\u8981\u8bbe\u7f6e\u5230\u672a\u6765\u7684\u65f6\u5149", -1).show();
        } else {
            activity.record.setTime_record(calendar.getTimeInMillis());
            activity.updateDateTime();
            if (activity.isExistingRecord && activity.record.getTime_record() != activity.originalTime) {
                // For an existing record the post button is enabled once the time differs from
                // originalTime; it is not disabled here.
                activity.binding.postButton.setEnabled(true);
            }
        }
    }
}
