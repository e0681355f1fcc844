/*
 * Adds each dy to scrolledY, so a positive total means the list has moved down from where this
 * listener first saw it.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    public final galleryCircleActivity activity;
    /** Total vertical scroll seen by this listener. */
    public int scrolledY;

    public ScrollOffsetListener(galleryCircleActivity galleryCircleActivity) {
        this.activity = galleryCircleActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx_des, int dy_des) {
        this.scrolledY += dy_des;
    }
}
