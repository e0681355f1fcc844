/*
 * A GridLayoutManager whose vertical scrolling can be turned off by clearing scrollEnabled, which
 * canScrollVertically reports to the RecyclerView.
 */
package com.elderex.days.myViews.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollableGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled = true;

    public ScrollableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

}
