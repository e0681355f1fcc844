package ui.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class EmptyStateAdapter extends LinearSmoothScroller {

    public EmptyStateAdapter(Context context) {
        super(context);
    }

    /**
     * Returns -1 (SNAP_TO_START) for the vertical snap preference, the only override added to
     * LinearSmoothScroller.
     */
    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }
}
