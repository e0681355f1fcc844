/*
 * Steps a one-dimensional spring animation one frame at a time. Each advance() call does one of
 * three things: applies a queued jump offset, finishes a run that has come to rest, or integrates
 * one time step toward the target using SpringForce.computeVelocity. The mode field picks which
 * group of value, cache, target and bound fields a step reads and writes. In mode 2, each step
 * also reports secondaryValue divided by range to the listener. advance() returns false until
 * springForce is set and finished is cleared.
 */
package com.elderex.days.myViews.springbackLaytout;

import android.view.animation.AnimationUtils;

import app.callbacks.DispatchCallback;

import spring.SpringForce;

public class SpringBackAnimator {
    /**
     * Starts true, so a new animator does no work in advance() until something clears it.
     */
    public boolean finished = true;
    /**
     * A nonzero value is applied as an immediate jump of the active axis on the next advance() and
     * then reset. Zero means no jump is queued.
     */
    public int pendingOffset;
    /**
     * Velocity carried from one step to the next; it is passed into computeVelocity and replaced
     * by the result.
     */
    public double currentVelocity;
    /**
     * In this class it is read only by reachedTarget, and only for its sign, when bound equals
     * target.
     */
    public double velocity;
    /**
     * Start position for the next primary integration step. It follows primaryValue except on the
     * step that snaps to the target.
     */
    public double primaryCache;
    public double secondaryCache;
    public long currentTime;
    /**
     * Animation-clock milliseconds at the end of the previous step; the next step length is
     * measured from here.
     */
    public long previousTime;
    public int mode;// 为 1 时驱动主值,为 2 时驱动副值并回调监听器
    public SpringListener listener;
    public SpringForce springForce;
    /**
     * Set when reachedTarget succeeds; the following advance() turns it into finished.
     */
    public boolean atRest;
    /**
     * Divisor for the progress passed to the listener. With a range of 0 the double division gives
     * Infinity or NaN rather than throwing.
     */
    public int range;
    public double primaryValue;
    public double secondaryValue;
    public double secondaryTarget;
    public double primaryTarget;
    public double primaryBound;
    public double secondaryBound;

    /**
     * Only range is stored; every other field keeps its Java default, and finished is initialised
     * to true.
     */
    public SpringBackAnimator(int range, int flags) {
        this.range = range;
    }

    public boolean advance() {
        // Returning false tells the caller that nothing moved and the frame loop can stop.
        if (springForce == null || finished) {
            return false;
        }
        // A queued jump sets both the value and the cache of the active axis, so the next
        // integration starts from the jumped position. Mode 1 selects the primary axis; any other
        // mode selects the secondary one.
        if (pendingOffset != 0) {
            if (mode == 1) {
                double offset = pendingOffset;
                primaryCache = offset;
                primaryValue = offset;
            } else {
                double offset = pendingOffset;
                secondaryCache = offset;
                secondaryValue = offset;
            }
            pendingOffset = 0;
            return true;
        } else if (atRest) {
            finished = true;
            return true;
        } else {
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            currentTime = currentAnimationTimeMillis;
            // The step length is capped at 16 ms so a long frame gap cannot produce one huge jump.
            // For example, 40 ms since previousTime becomes 0.016 s, while 5 ms stays 0.005 s.
            float deltaSeconds = Math.min(((float) (currentAnimationTimeMillis - previousTime)) / 1000.0f, 0.016f);
            if (deltaSeconds == 0.0f) {
                deltaSeconds = 0.016f;
            }
            previousTime = currentTime;
            double value ;
            if (mode == 2) {
                // Velocity is updated first and the new velocity then moves the position. For
                // example, cache 100, velocity -500 and dt 0.016 give a value of 92.
                double newVelocity = springForce.computeVelocity(currentVelocity, deltaSeconds, secondaryTarget, secondaryCache);
                value = (newVelocity * deltaSeconds) + secondaryCache;
                secondaryValue = value;
                currentVelocity = newVelocity;
                // On arrival the value snaps exactly to the target and the cache is left as it
                // was. Otherwise the new value becomes the start of the next step.
                if (reachedTarget(value, secondaryBound, secondaryTarget)) {
                    atRest = true;
                    value = secondaryTarget;
                    secondaryValue = value;
                } else {
                    secondaryCache = secondaryValue;
                }
                SpringListener springListener = listener;
                if (springListener != null) {
                    // For example, a secondaryValue of 60 with range 300 reports 0.2.
                    double progress = secondaryValue / range;
                    // The listener must be a DispatchCallback whose first element is a
                    // SpringBackLayout and whose second is an OnSpringListener; any other listener
                    // throws ClassCastException here.
                    DispatchCallback callback = (DispatchCallback) springListener;
                    SpringBackLayout layout = (SpringBackLayout) callback.first;
                    ((SpringBackLayout.OnSpringListener) callback.second).onSpring(progress, layout.springTarget);
                }
            } else {
                double newVelocity = springForce.computeVelocity(currentVelocity, deltaSeconds, primaryTarget, primaryCache);
                value = (newVelocity * deltaSeconds) + primaryCache;
                primaryValue = value;
                currentVelocity = newVelocity;
                if (reachedTarget(value, primaryBound, primaryTarget)) {
                    atRest = true;
                    value = primaryTarget;
                    primaryValue = value;
                } else {
                    primaryCache = primaryValue;
                }
            }
            return true;
        }
    }

    /**
     * Sets finished and drops any queued jump; values, velocity and atRest are left unchanged.
     */
    public final void cancel() {
        finished = true;
        pendingOffset = 0;
    }



    /**
     * The side of the target that bound sits on decides which crossing counts as arrival. Bound
     * below target: arrival is value above target. Bound above: arrival is value below target.
     * Bound equal: arrival is value's sign differing from velocity's sign. Failing those, any
     * value within 1.0 of the target counts. Example with target 0 and bound 50: -0.3 arrives by
     * crossing, 0.5 arrives by distance, and 3 does not arrive.
     */
    public boolean reachedTarget(double value, double bound, double target) {
        int bc ;
        if ( bound < target && value > target) {
            return true;
        }
        if (  bound > target) {
            bc =1;
        } else if ( bound == target ) {
            bc=0;
        } else {
            bc =-1;
        }
        if (bc > 0 && value < target) {
            return true;
        } else if (bc == 0 && Math.signum(velocity)!=Math.signum(value) ) {
            return true;
        } else if (Math.abs(value - target) >= 1.0d) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Has no methods; advance() casts the object to DispatchCallback before using it.
     */
    public interface SpringListener {
    }
}
