package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import ui.datepicker.EmptyStateAdapter;

/**
 * Posted to the main thread by MonthPositionFinder. It smooth-scrolls one of the two layout
 * managers to the activity's targetPosition.
 */
public final class ScrollToPositionTask implements Runnable {
    public final MonthPositionFinder owner;
    public final boolean primary;

    @Override
    public final void run() {
        MonthPositionFinder owner = this.owner;
        boolean primary = this.primary;
        RecyclerView.SmoothScroller linearSmoothScroller;
        linearSmoothScroller = new EmptyStateAdapter(owner.activity);
        linearSmoothScroller.setTargetPosition(owner.activity.scrollTarget);
        // primary was read from viewType on the worker thread. If the mode changes before this
        // runs, the manager chosen then is still used.
        if (primary) {
            owner.activity.linearLayoutManager.startSmoothScroll(linearSmoothScroller);
        } else {
            owner.activity.gridLayoutManager.startSmoothScroll(linearSmoothScroller);
        }
    }

    public ScrollToPositionTask(MonthPositionFinder monthPositionFinder, boolean primary) {
        this.owner = monthPositionFinder;
        this.primary = primary;
    }
}
