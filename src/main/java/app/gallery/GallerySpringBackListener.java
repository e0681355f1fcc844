/*
 * Passes spring-back overscroll progress into the gallery activity's scrollRatio, and reloads the
 * records when a launched screen reports a deletion.
 */
package app.gallery;

import android.content.Intent;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import launcher.ActivityLauncher;

public final class GallerySpringBackListener implements SpringBackLayout.OnSpringScrollListener, ActivityLauncher.Callback {
    public final galleryCircleActivity activity;

    public GallerySpringBackListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringScroll(double progress, float xory) {
        // Applies only near the top, with scrollY at most 50, and with a non-zero xory. progress
        // is scaled by 5, so a progress of 0.1 gives a ratio of 0.5.
        if (xory != 0 && activity.scrollY <= 50)
            activity.scrollRatio = (float) (progress * 5.0);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        Intent data = (Intent) o2;
        if (data != null) {
            // A result without the delete extra, or with it set to false, reloads nothing.
            if (data.getBooleanExtra("delete", false)) {
                activity.loadRecords();
            }
        }
    }
}
