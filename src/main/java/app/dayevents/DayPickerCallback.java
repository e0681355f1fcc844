/*
 * Applies a start date from a date picker and a choice from a bottom item dialog to the add-day
 * screen's day. A start date is refused with a toast and a shake of the start-time row when its
 * day count from today is positive and it differs from lastEndTime. Otherwise it is stored and the
 * start date view is updated. Dialog choices either pick a picture, open the cover download
 * screen, clear the cover or recrop it.
 */
package app.dayevents;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;

import app.common.DateUtils;
import app.picker.listener.DatePickerCallback;

import java.util.Calendar;
import java.util.Date;

public final class DayPickerCallback implements com.elderex.days.dialog.OnChooseListener, DatePickerCallback {
    public final addDayActivity activity;

    public DayPickerCallback(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date, View anchorView) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The date string is year, month and day joined by dashes, with Calendar's 0-based month
        // shifted to 1-based and no zero padding; a date on the same day as lastEndTime is always
        // accepted.
        if (DateUtils.daysBetweenStrings(DateUtils.today(), year + "-" + (month + 1) + "-" + dayOfMonth) > 0
                && DateUtils.daysBetween(activity.lastEndTime, calendar.getTimeInMillis()) != 0) {
            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u4eca\u5929\u4e4b\u524d\u7684\u65e5\u5b50", Toast.LENGTH_SHORT).show();
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.shake);
            activity.binding.startTimeItem.startAnimation(animation);
        } else {
            activity.day.setStartTime(calendar.getTimeInMillis());
            activity.updateStartDate();
        }
    }

    @Override
    public void onItemChosen(int index, String name) {
        // Matches on the item label, not the index; an unknown label does nothing.
        switch (name) {
            case "\u4ece\u76f8\u518c\u9009\u53d6":
                activity.pickPicture();
                break;
            case "\u4e91\u7aef\u76f8\u518c":
                // Posted on the activity's handler with a 200 ms delay; DayTaskRunnable mode 0
                // launches the cover download screen.
                activity.handler.postDelayed(new DayTaskRunnable(activity, 0), 200L);
                break;
            case "\u79fb\u9664\u5c01\u9762":
                // Both the cropped and the source picture are cleared before the images are
                // redrawn.
                activity.day.setPicture_cut("");
                activity.day.setPicture("");
                activity.refreshImages();
                activity.refreshImages();
                break;
            case "\u91cd\u65b0\u88c1\u526a":
                // Recrops from the stored source picture, not from the cropped one.
                activity.startCrop(activity.day.getPicture());
                break;
            default:
                break;
        }
    }
}
