package app.helpers;

import com.elderex.days.timeLapses.timeLapsesActivity;

import java.util.Timer;

/**
 * Main-thread steps of a screen once its worker is done: 10 hands the life-progress rows to the
 * list and starts their once-a-second tick.
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            timeLapsesActivity activity = (timeLapsesActivity) target;
            activity.adapter.passes = activity.timePasses;
            activity.adapter.notifyDataSetChanged();
            if (activity.adapter.timer == null) {
                activity.adapter.timer = new Timer();
                activity.adapter.timer.schedule(activity.adapter.tickTask, 1000, 1000);
            }
        }
    }
}
