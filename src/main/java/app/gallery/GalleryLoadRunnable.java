/*
 * Work posted to switch the gallery's content area: kind 0 shows the empty view through the
 * activity, and any other kind makes content visible and hides the empty view.
 */
package app.gallery;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public final class GalleryLoadRunnable implements Runnable {
    public final int kind;
    public final galleryCircleActivity activity;

    public GalleryLoadRunnable(galleryCircleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                galleryCircleActivity.showEmptyView(activity);
                break;
            default:
                activity.binding.content.setVisibility(View.VISIBLE);
                // emptyView is checked for null before it is hidden. content is made visible
                // either way.
                if (activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
