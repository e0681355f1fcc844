/*
 * Writes precomputed life-progress values into the time-lapse screen when run. progress and ratio
 * are fractions multiplied by 100 and formatted with the activity's decimalFormat, and only the
 * ratio text gets a % suffix. barProgress goes to the year progress bar unchanged.
 */
package app.ui.tasks;

import com.elderex.days.timeLapses.timeLapsesActivity;

public final class ProgressUpdateRunnable implements Runnable {

    public final double progress;
    public final float barProgress;
    public final double ratio;
    public final timeLapsesActivity activity;

    public ProgressUpdateRunnable(timeLapsesActivity activity, double progress, float barProgress, double ratio) {
        this.activity = activity;
        this.progress = progress;
        this.barProgress = barProgress;
        this.ratio = ratio;
    }

    @Override
    public void run() {

        activity.binding.tvAge.setText(activity.decimalFormat.format(this.progress * 100));
        activity.binding.progressYear.setProgress(this.barProgress);
        activity.binding.tvLifePassPer.setText(activity.decimalFormat.format(this.ratio * 100) + "%");
    }
}
