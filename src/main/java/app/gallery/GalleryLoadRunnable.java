package app.gallery;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public final class GalleryLoadRunnable implements Runnable {
    public final int kind;
    public final com.elderex.days.galleryCircle.GalleryCircleHolder holder;

    public GalleryLoadRunnable(com.elderex.days.galleryCircle.GalleryCircleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Kind 0 shows the empty view; any other kind reveals the content.
        switch (kind) {
            case 0:
                galleryCircleActivity.showEmptyView(holder.activity);
                break;
            default:
                ((ConstraintLayout) holder.activity.binding.contentLayout).setVisibility(View.VISIBLE);
                // The stub is touched only when stubView is set.
                if (holder.activity.stubView != null) {
                    ((ViewStub) holder.activity.binding.viewStub).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
