/*
 * Runs one of two add-day actions. Mode 0 opens the cover download screen through emojiLauncher
 * and passes an AddDayResultCallback of kind 2 to receive the result. Any other mode calls
 * addDayActivity.randomEmoji.
 */
package app.dayevents;

import android.content.Intent;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;

public final class DayTaskRunnable implements Runnable {
    public final int mode;
    public final addDayActivity activity;

    public DayTaskRunnable(addDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intent intent = new Intent(this.activity, CoverDownloadActivity.class);
                this.activity.emojiLauncher.launch(intent, new AddDayResultCallback(this.activity, 2));
                break;
            default:
                addDayActivity.randomEmoji(this.activity);
                break;
        }
    }
}
