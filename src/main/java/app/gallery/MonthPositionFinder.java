package app.gallery;

import com.elderex.days.database.DayRecord;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * Walks records in order to find the first one in the given year and month, then posts a scroll to
 * it. Nothing is posted if no record matches.
 */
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
        boolean primary = activity.displayMode == 0;
        for (DayRecord next : activity.records) {
            if (next.getYear() == this.year && next.getMonth() == this.month) {
                // scanIndex is never reset here, so it must be zero before the thread starts. The
                // target is one past the match: a match at index 4 scrolls to 5.
                activity.targetPosition = (activity.targetPosition = activity.scanIndex) + 1;
                activity.handler.post(new ScrollToPositionTask(this, primary));
                return;
            }
            activity.scanIndex++;
        }
    }
}
