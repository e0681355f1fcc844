/*
 * Per-frame animator listener: it passes the animation's animated fraction to f.e, calls a(), and
 * invalidates the view so it redraws.
 */
package ticker;

import android.animation.ValueAnimator;

import com.robinhood.ticker.TickerView;

public class TickerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TickerView view;

    public TickerUpdateListener(TickerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.f.e(animation.getAnimatedFraction());
        this.view.a();
        this.view.invalidate();
    }
}
