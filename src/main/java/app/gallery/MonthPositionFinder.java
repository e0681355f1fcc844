/*
 * Worker thread that scans the gallery records in order for the first one with the given year and
 * month, stores its scroll target on the activity and posts a ScrollToPositionTask to the activity
 * handler. If nothing matches, no scroll is posted.
 */
package app.gallery;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

public class MonthPositionFinder extends Thread {
    public final galleryCircleActivity activity;
    public final int year;
    public final int month;

    public MonthPositionFinder(galleryCircleActivity galleryCircleActivity, int year, int month) {
        this.activity = galleryCircleActivity;
        this.year = year;
        this.month = month;
    }

    @Override
    public void run() {
        super.run();
        // Captured once here; viewType 0 makes the task use the linear layout manager, and any
        // other value the grid manager.
        boolean primary = activity.viewType == 0;
        int index = 0;
        for (record_ next : activity.records) {
            if (next.getYear() == this.year && next.getMonth() == this.month) {
                // The target is one past the match (row 0 is the header): a match at index 4
                // scrolls to 5.
                activity.scrollTarget = index + 1;
                activity.handler.post(new ScrollToPositionTask(this, primary));
                return;
            }
            index++;
        }
    }
}
