/*
 * Holds the views of two screens in one type, with variant fixed by whichever public constructor
 * ran. Each constructor fills its own group of fields. root, rootLayout and cover are final and
 * set by both, as are title and backgroundLayout. The rest stay null when the other constructor
 * ran, so callers should check variant before reading them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.NoScrollViewPager;

/**
 * ViewBinding of two layouts, told apart by variant: 0 fragment_white_card.xml (the white share
 * card) and 1 the picture browser (galleryPicturesBrowseActivity). Views the layout lacks stay
 * null.
 */
public final class GalleryBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final View cover;
    /**
     * Left non-final so each constructor can skip the fields of the other screen.
     */
    public View coverBig;
    public TextView date;
    public TextView days;
    public View coverImage;
    public View quoteIcon;
    public ConstraintLayout cardLayout;
    public ConstraintLayout backgroundLayout;
    public View tag;
    public TextView title;
    public View accentView;
    public View coverBottom;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView time;
    public View toolBar;
    public View topLayout;
    public View view;
    public View viewPager;

    /**
     * Argument order matters: four TextView arguments, two ImageViews and two ConstraintLayouts
     * share types, so a swap compiles but binds the wrong view.
     */
    public GalleryBinding(ConstraintLayout root, View cover, View coverBig, TextView date, TextView days,
            ImageView coverImage, ImageView quoteIcon, ConstraintLayout cardLayout, ConstraintLayout backgroundLayout,
            TextView tag, TextView title, View accentView) {
        this.variant = 0;
        this.root = root;
        // This card has no separate inner root, so rootLayout and root are the same view.
        this.rootLayout = root;
        this.cover = cover;
        this.coverBig = coverBig;
        this.date = date;
        this.days = days;
        this.coverImage = coverImage;
        this.quoteIcon = quoteIcon;
        this.cardLayout = cardLayout;
        this.backgroundLayout = backgroundLayout;
        this.tag = tag;
        this.title = title;
        this.accentView = accentView;
    }

    public GalleryBinding(ConstraintLayout root, View cover, LinearLayout coverBottom, ConstraintLayout rootLayout,
            ProgressBar progressBar, RecyclerView recyclerView, TextView time, TextView title, Toolbar toolBar,
            ConstraintLayout topLayout, View view, NoScrollViewPager viewPager) {
        this.variant = 1;
        this.root = root;
        // Here rootLayout is a separate argument and may differ from root.
        this.rootLayout = rootLayout;
        // The pager screen's background is its root layout.
        this.backgroundLayout = rootLayout;
        this.cover = cover;
        this.coverBottom = coverBottom;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.time = time;
        this.title = title;
        this.toolBar = toolBar;
        this.topLayout = topLayout;
        this.view = view;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
