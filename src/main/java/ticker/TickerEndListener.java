/*
 * Animator end listener for a TickerView. It repeats the same view calls the per-frame update
 * makes, invalidates the view, then runs the end action.
 */
package ticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.robinhood.ticker.TickerView;

public class TickerEndListener extends AnimatorListenerAdapter {
    public final TickerView view;

    public TickerEndListener(TickerView view, Runnable run) {
        this.view = view;
        this.endAction = run;
    }

    public final Runnable endAction;

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.f.d();
        this.view.a();
        this.view.invalidate();
        // On API 26 and newer the end action runs at once. Older versions post it to the view's
        // queue, so it runs after this callback returns.
        if (Build.VERSION.SDK_INT >= 26) {
            this.endAction.run();
        } else {
            this.view.post(this.endAction);
        }
    }
}
