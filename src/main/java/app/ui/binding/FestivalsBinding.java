/*
 * Holds the views of the festivals screen, each passed in by a caller that has already found it,
 * including the error layout already wrapped as a ProgressHolder. The constructor stores them
 * unchanged, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;

import state.ProgressHolder;

/** Views of activity_festivals. */
public final class FestivalsBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ProgressBar progressBar;
    public final ImageView imageView53;
    public final ProgressHolder errorLayout;
    public final RecyclerViewAtViewPager2 recyclerView;
    public final TextView typeLabel;
    public final ConstraintLayout topbar;

    /**
     * Several arguments share a type: two ImageViews, and two ConstraintLayouts counting the root.
     * Swapped arguments compile but bind the wrong views.
     */
    public FestivalsBinding(ConstraintLayout root, ImageView backButton, ProgressBar progressBar, ImageView imageView53, ProgressHolder errorLayout, RecyclerViewAtViewPager2 recyclerView, TextView typeLabel, ConstraintLayout topbar) {
        this.root = root;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.imageView53 = imageView53;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.typeLabel = typeLabel;
        this.topbar = topbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
