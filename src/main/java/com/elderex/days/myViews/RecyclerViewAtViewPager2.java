/*
 * Decides for each gesture whether the parent may intercept, then always passes the event on to
 * normal RecyclerView handling.
 */
package com.elderex.days.myViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list inside a horizontal pager: while a drag is mostly vertical the list keeps it,
 * a mostly horizontal drag goes to the pager.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocking the parent at the first touch stops a pager from taking the gesture
                // before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Distances are measured from the down point, and a tie stays with the list. A
                // finger moved 30 px sideways and 10 px down lets the parent intercept.
                getParent().requestDisallowInterceptTouchEvent(dy >= dx);
                break;
            default:
                // Up, cancel and every other action hand interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
