/*
 * Quintic ease-out curve, f(t) = (t-1)^5 + 1, shared through one instance.
 */
package picker;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public static final QuintOutInterpolator instance = new QuintOutInterpolator();

    @Override
    public final float getInterpolation(float t) {
        int noValue = InstantScroller.noValue;
        // f(0) is 0 and f(1) is 1; halfway, (-0.5)^5 + 1 gives 0.96875, so most of the movement
        // happens early.
        t -= 1.0f;
        return (t * t * t * t * t) + 1.0f;
    }
}
