/*
 * Lets the first child be dragged past its scroll ends and eased back. onInterceptTouchEvent takes
 * a gesture over only when the finger passes touch slop toward an end the child cannot scroll
 * further. onTouchEvent then moves the child through moveTo, and release starts springBack, whose
 * animator also goes through moveTo. moveTo is the one place that sets offset, the child's
 * translation and springTarget, and notifies the listener.
 */
package com.elderex.days.myViews.springbackLaytout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulled past the child's top or bottom, the child follows the finger
 * (damped) and springs back on release; the listener hears each step as the pull's share of the
 * layout height and the pull's side in springTarget (1 from the top, -1 from the bottom).
 */
public class SpringBackLayout extends FrameLayout {

    /**
     * Stays 0 until the first non-zero move, then keeps the last side, so the final 0 step of a
     * spring back still reports the side it came from.
     */
    public float springTarget;
    private OnSpringListener springListener;
    private final int touchSlop;
    private float downY;
    private float offset;
    private boolean pulling;
    private ValueAnimator backAnimator;

    public SpringBackLayout(Context context) {
        this(context, null);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSpringListener(OnSpringListener listener) {
        springListener = listener;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                // A new touch stops a running spring back where it is, so the finger can catch the
                // child mid-way.
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Down past slop when the child is at its top, or up past slop when it is at its
                // bottom; a child that can still scroll that way keeps the gesture.
                if ((dy > touchSlop && !target.canScrollVertically(-1)) || (dy < -touchSlop && !target.canScrollVertically(1))) {
                    pulling = true;
                    // Shifts the start so the pull continues from the current offset without a
                    // jump: with offset 40 and the finger at 500, downY becomes 420, and (500 -
                    // 420) / 2 gives 40 again.
                    downY = ev.getY() - offset * 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that caught a spring back but never pulled would otherwise leave the
                // child displaced.
                if (!pulling && offset != 0) {
                    springBack();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the rest of the gesture coming here when no child takes
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The child moves half as far as the finger.
                moveTo((ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                springBack();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void springBack() {
        backAnimator = ValueAnimator.ofFloat(offset, 0);
        backAnimator.setDuration(300);
        backAnimator.setInterpolator(new DecelerateInterpolator());
        // Every frame goes through moveTo, so the listener hears the pull shrink back to 0.
        backAnimator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        backAnimator.start();
    }

    private void moveTo(float value) {
        View target = target();
        offset = value;
        if (target != null) {
            target.setTranslationY(value);
        }
        if (value != 0) {
            springTarget = value > 0 ? 1 : -1;
        }
        if (springListener != null && getHeight() > 0) {
            // Progress is distance over layout height: a 150 px pull in a 1500 px layout reports
            // 0.1. A layout not yet measured reports nothing.
            springListener.onSpring(Math.abs(value) / getHeight(), springTarget);
        }
    }

    /** Hears each step of a pull: its share of the height, and its side. */
    public interface OnSpringListener {
        void onSpring(double progress, float side);
    }

    /**
     * Each of these interfaces forwards onSpring to its own method, so an implementer writes only
     * that method.
     */
    public interface OnSpringScrollListener extends OnSpringListener {
        void onSpringScroll(double progress, float side);

        @Override
        default void onSpring(double progress, float side) {
            onSpringScroll(progress, side);
        }
    }

    public interface OnSlideListener extends OnSpringListener {
        void onSlide(double progress, float side);

        @Override
        default void onSpring(double progress, float side) {
            onSlide(progress, side);
        }
    }

    public interface OnPullListener extends OnSpringListener {
        void onPull(double progress, float side);

        @Override
        default void onSpring(double progress, float side) {
            onPull(progress, side);
        }
    }
}
