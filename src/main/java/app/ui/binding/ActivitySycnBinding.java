/*
 * Holds the views of the sync screen, each passed into the constructor by a caller that has
 * already found them. It performs no inflation or lookup of its own, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ViewBinding of activity_sycn.xml, bound by sycnActivity.
 */
public final class ActivitySycnBinding {
    public final ConstraintLayout rootView;
    public final View addButton;
    public final View backButton;
    public final View menuButton;
    public final TextView backupTitle;
    public final TextView dataTitle;
    public final TextView mediaTitle;
    public final View viewPager;

    /**
     * Arguments are stored as given, so any null passed in stays null in its field.
     */
    public ActivitySycnBinding(ConstraintLayout rootView, View addButton, View backButton, View menuButton,
            TextView backupTitle, TextView dataTitle, TextView mediaTitle, View viewPager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.backupTitle = backupTitle;
        this.dataTitle = dataTitle;
        this.mediaTitle = mediaTitle;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
