package app.aldenix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Calendar;
import java.util.Objects;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AldeNixActivity_shortcut activity;
    public final Calendar calendar;

    public TimeSetListener(AldeNixActivity_shortcut aldeNixActivity_shortcut, Calendar calendar) {
        this.activity = aldeNixActivity_shortcut;
        this.calendar = calendar;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
        Calendar calendar = this.calendar;
        int requestCode = AldeNixActivity_shortcut.DEFAULT_REQUEST_CODE;
        Objects.requireNonNull(aldeNixActivity_shortcut);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY (0 to 23) and Calendar.MINUTE; the date part
        // is kept.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        // On today's date, a time still ahead of now is refused with a short snackbar and nothing
        // is saved.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(aldeNixActivity_shortcut.binding.editText, "请不要设置到未来的时光", -1).show();
            return;
        }
        aldeNixActivity_shortcut.record.setTime_record(calendar.getTimeInMillis());
        aldeNixActivity_shortcut.updateTimeText();
        // Enabling happens only when editing and the time differs from originalTime; the button is
        // never disabled here.
        if (aldeNixActivity_shortcut.isEditing && aldeNixActivity_shortcut.record.getTime_record() != aldeNixActivity_shortcut.originalTime) {
            aldeNixActivity_shortcut.binding.postButton.setEnabled(true);
        }
    }
}
