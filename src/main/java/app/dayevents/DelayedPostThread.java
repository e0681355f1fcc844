/*
 * A background thread whose only work is to post a TaskRunnable of kind 5, wrapping this thread,
 * to the add-day activity's handler, so that task runs on the handler's thread.
 */
package app.dayevents;

import com.elderex.days.dayControll.addDayActivity;

import ui.TaskRunnable;

public class DelayedPostThread extends Thread {
    public final addDayActivity activity;

    public DelayedPostThread(addDayActivity addDayActivity) {
        super();
        this.activity = addDayActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        this.activity.handler.post(new TaskRunnable(this, 5));
    }
}
