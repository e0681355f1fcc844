/*
 * Tracks vertical scrolling of the gallery list. It adds each dy to the activity's shared scrollY
 * and divides that by headerHeight. Once past the header it swaps the visibility of
 * todayBackground and divider. It also hides or shows the floating button depending on the scroll
 * direction.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.galleryCircleActivity;

public class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final galleryCircleActivity activity;

    public GalleryScrollListener(galleryCircleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.scrollY += dy;
        // For example, scrollY 300 with headerHeight 200 gives 1.5, which counts as past the
        // header. A headerHeight of 0 gives infinity or NaN in float division rather than an
        // exception, and NaN is not greater than 1.
        float alpha = (float) activity.scrollY / activity.headerHeight;
        if (alpha > 1) {
            ((Toolbar) activity.binding.todayBackground).setVisibility(View.INVISIBLE);
            ((ConstraintLayout) activity.binding.divider).setVisibility(View.VISIBLE);
        } else {
            ((Toolbar) activity.binding.todayBackground).setVisibility(View.VISIBLE);
            ((ConstraintLayout) activity.binding.divider).setVisibility(View.INVISIBLE);
            alpha = activity.scrollRatio;
        }
        // Moves of 8 pixels or less leave the button as it is. For example, dy 5 does nothing,
        // while dy 12 can hide it.
        int abs = Math.abs(dy);
        // A positive dy scrolls further down the list and hides the button. A dy of zero or less
        // goes to the else branch, where abs > 8 still requires a real upward scroll before the
        // button is shown.
        if (dy > 0) {
            //向上滚动
            //判断上下滚动
            if (abs > 8 && ((FloatingActionButton) activity.binding.textView35).isShown()) {
                ((FloatingActionButton) activity.binding.textView35).hide();
            }
        } else {
            if (abs > 8 && !((FloatingActionButton) activity.binding.textView35).isShown()) {
                ((FloatingActionButton) activity.binding.textView35).show();
            }
        }
    }
}
