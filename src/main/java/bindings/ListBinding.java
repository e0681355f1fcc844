/*
 * Groups the root, the progress spinner and the list of a page that shows a spinner while its list
 * loads.
 */
package bindings;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;

/** Views of a loading list page (fragment_cover_download): spinner and list. */
public final class ListBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerViewAtViewPager2 recyclerView;

    public ListBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerViewAtViewPager2 recyclerView, int variant) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same root that the public field holds, for callers that expect a getRoot
     * accessor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
