/*
 * Writes one precomputed countdown tick into text cells. The caller supplies the day count's
 * digits and an "hhmmss" character array, and run copies them into the screen's digit views; only
 * kind 2 changes anything, and every other kind returns with no effect. It touches views, so it
 * has to run on the main thread.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.dayList.dayDetailsActivity;

/**
 * Shows one tick of a countdown on the main thread; the kind picks the screen.
 * Kind 2: dayDetailsActivity's digit cells, the day count right-aligned in day0..day4 (unused
 * leading cells hidden) and "hhmmss" in hour0..second1.
 */
public class TimeUpdateRunnable implements Runnable {
    private final Object target;
    private final char[] daysChars;
    private final char[] timeChars;
    private final int kind;

    public TimeUpdateRunnable(Object target, char[] daysChars, char[] timeChars, int kind) {
        this.target = target;
        this.daysChars = daysChars;
        this.timeChars = timeChars;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // For kind 2, target must be a dayDetailsActivity.TimeThread, or this cast throws
                // ClassCastException.
                dayDetailsActivity activity = ((dayDetailsActivity.TimeThread) target).outer();
                TextView[] dayCells = {activity.binding.day0, activity.binding.day1, activity.binding.day2, activity.binding.day3, activity.binding.day4};
                // Right-aligns the count: five cells and daysChars "123" give offset 2, so day0
                // and day1 are hidden and day2..day4 show 1, 2 and 3.
                int offset = dayCells.length - daysChars.length;
                for (int i = 0; i < dayCells.length; i++) {
                    if (i < offset) {
                        // Cells are shown again on the next tick if the count grows a digit, so
                        // visibility is set on every pass rather than once.
                        dayCells[i].setVisibility(View.GONE);
                    } else {
                        dayCells[i].setVisibility(View.VISIBLE);
                        dayCells[i].setText(String.valueOf(daysChars[i - offset]));
                    }
                }
                TextView[] timeCells = {activity.binding.hour0, activity.binding.hour1, activity.binding.minute0, activity.binding.minute1, activity.binding.second0, activity.binding.second1};
                // Stops at the shorter length: a shorter timeChars leaves the remaining cells with
                // their old text, and extra characters are ignored.
                for (int i = 0; i < timeCells.length && i < timeChars.length; i++) {
                    timeCells[i].setText(String.valueOf(timeChars[i]));
                }
                break;
            }
            default:
                break;
        }
    }
}
