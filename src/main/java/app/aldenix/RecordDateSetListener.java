/*
 * Applies a picked date to the shared calendar, which keeps its time of day. A future result is
 * refused with a short Snackbar; otherwise the record's time is updated and the display refreshed.
 */
package app.aldenix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Calendar;

public final class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AldeNixActivity activity;
    public final Calendar calendar;

    public RecordDateSetListener(AldeNixActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        AldeNixActivity activity = this.activity;
        Calendar calendar = this.calendar;
        int noValue = AldeNixActivity.noValue;
        calendar.set(year, month, dayOfMonth);
        // Calendar months are zero-based, as DatePicker passes them, and the comparison includes
        // the time of day already in the calendar.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(activity.binding.root, "\u8bf7\u4e0d\u8981\u8bbe\u7f6e\u5230\u672a\u6765\u7684\u65f6\u5149", -1).show();
        } else {
            activity.record.setTime_record(calendar.getTimeInMillis());
            activity.updateDateTime();
            // For an existing record the post button is enabled once the time differs from
            // originalTime; it is never disabled here.
            if (activity.isExistingRecord && activity.record.getTime_record() != activity.originalTime) {
                activity.binding.postButton.setEnabled(true);
            }
        }
    }

}
