/*
 * Inflates activity_main without a parent and finds every view once in the private constructor,
 * after which callers read the public fields. Header is not a separate layout: it searches the
 * same root for its two ids. fadeInView and fadeOutView are one and the same view.
 */
package com.elderex.days.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of activity_main. */
public final class ActivityMainBinding {

    /** The quote header under the toolbar. */
    public static final class Header {
        public final LinearLayout layout;
        public final TextView content;

        /**
         * Searches the whole main tree, so the first view with id layout or content anywhere in it
         * is taken.
         */
        Header(View root) {
            layout = root.findViewById(R.id.layout);
            content = root.findViewById(R.id.content);
        }
    }

    public final ConstraintLayout root;
    public final ConstraintLayout topBar;
    public final ConstraintLayout topBarContent;
    public final Toolbar toolbar;
    public final Header header;
    /** The header cover (MMKV "header_img") and its dark overlay (MMKV "header_cover_percent"). */
    public final ImageView headerImageView;
    public final View cover;
    public final Space springSpace;
    public final TextView springContent;
    public final SpringBackLayout springBackLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView albumRecyclerView;
    /** The today-in-history card under the quote. */
    public final RecyclerView historyView;
    public final ProgressBar progressView;
    /** The welcome text that fades in after the consent and out again. */
    public final View fadeInView;
    /**
     * The same object as fadeInView, so anything done through either name acts on one view.
     */
    public final View fadeOutView;
    public final View hideView;
    public final FloatingActionButton albumButton;
    public final FloatingActionButton actionButton;

    /**
     * Private, so the only way in is inflate. Each field's declared type must match the view
     * behind its id, or that assignment throws ClassCastException.
     */
    private ActivityMainBinding(ConstraintLayout root) {
        this.root = root;
        topBar = root.findViewById(R.id.topBar);
        topBarContent = root.findViewById(R.id.top_layout);
        toolbar = root.findViewById(R.id.toolbar);
        header = new Header(root);
        headerImageView = root.findViewById(R.id.headerImageView);
        cover = root.findViewById(R.id.cover);
        springSpace = root.findViewById(R.id.view2);
        springContent = root.findViewById(R.id.layout_content);
        springBackLayout = root.findViewById(R.id.springBackLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        albumRecyclerView = root.findViewById(R.id.rv);
        historyView = root.findViewById(R.id.history);
        progressView = root.findViewById(R.id.progressBar);
        fadeInView = root.findViewById(R.id.view3);
        // Aliases the view rather than looking up a second one.
        fadeOutView = fadeInView;
        hideView = root.findViewById(R.id.view8);
        albumButton = root.findViewById(R.id.switch_album);
        actionButton = root.findViewById(R.id.button_add);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
