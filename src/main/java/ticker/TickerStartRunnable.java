/*
 * Runnable that, when run, calls e() on the TickerView it holds, and can be posted to the view's
 * queue.
 */
package ticker;

import android.view.animation.Interpolator;

import com.robinhood.ticker.TickerView;

public class TickerStartRunnable implements Runnable {
    public final TickerView view;

    public TickerStartRunnable(TickerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        TickerView tickerView = this.view;
        Interpolator interpolator = TickerView.w;
        tickerView.e();

    }
}
