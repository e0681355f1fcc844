/*
 * Groups the views of two detail-style layouts behind one set of fields, with variant recording
 * which constructor ran. Fields whose widget type differs between the layouts are declared as
 * Object, so a caller must read variant before casting them. No lookup happens in this class:
 * callers find the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * ViewBinding：两种布局共用，variant 区分。
 */
public final class DayDetailBinding {
    /**
     * 0 from the constructor taking TextViews and a NestedScrollView, 1 from the one taking
     * ImageViews, a ProgressBar and a RecyclerView.
     */
    public final int variant;
    public final ConstraintLayout root;

    public final ConstraintLayout header;
    public final ImageView avatar;

    /**
     * These three fields hold a LinearLayout and two TextViews in variant 0, but ImageViews in
     * variant 1.
     */
    public final Object infoContainer;
    public final Object titleView;
    public final Object subtitleView;

    /**
     * A NestedScrollView in variant 0 and a ProgressBar in variant 1.
     */
    public final Object scrollView;
    public final SpringBackLayout refresh;

    /**
     * TextViews in variant 0 and ImageViews in variant 1, so a setText call needs variant 0.
     */
    public final Object dateView;
    public final Object timeView;

    public final ConstraintLayout footer;
    /**
     * A View in variant 0 and a RecyclerView in variant 1. A cast to RecyclerView throws
     * ClassCastException when variant is 0.
     */
    public final Object divider;

    public DayDetailBinding(ConstraintLayout root, ConstraintLayout header, ImageView imageView, ImageView avatar,
            LinearLayout linearLayout, TextView titleView, TextView subtitleView, LinearLayout infoContainer,
            NestedScrollView scrollView, SpringBackLayout refresh, TextView dateView, TextView timeView,
            ConstraintLayout footer, View divider) {
        this.variant = 0;
        this.root = root;
        this.header = header;
        this.avatar = avatar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoContainer = infoContainer;
        this.scrollView = scrollView;
        this.refresh = refresh;
        this.dateView = dateView;
        this.timeView = timeView;
        this.footer = footer;
        this.divider = divider;
    }

    public DayDetailBinding(ConstraintLayout root, ConstraintLayout header, ImageView imageView, ImageView avatar,
            ConstraintLayout footer, ImageView secondImageView, ImageView infoContainer, ImageView titleView,
            ImageView subtitleView, ImageView dateView, ImageView timeView, ProgressBar scrollView,
            RecyclerView divider, SpringBackLayout refresh) {
        this.variant = 1;
        this.root = root;
        this.header = header;
        this.avatar = avatar;
        this.footer = footer;
        this.infoContainer = infoContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.scrollView = scrollView;
        this.divider = divider;
        this.refresh = refresh;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Both branches return root, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
