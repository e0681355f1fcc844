package dayevents;

import android.view.View;

import com.elderex.days.dayControll.addDayActivity;

import app.dayevents.DayTaskRunnable;

/** A long press on the title row of addDayActivity gives the day a random emoji. */
public class AddDayLongClickListener implements View.OnLongClickListener {
    public final addDayActivity activity;

    public AddDayLongClickListener(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.day.hasCover()) {
            return false;
        }
        activity.handler.post(new DayTaskRunnable(activity, 1));
        return true;
    }
}
