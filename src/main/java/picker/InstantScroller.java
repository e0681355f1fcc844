/*
 * Scroller that eases with QuintOutInterpolator and can finish scrolls at once.
 */
package picker;

import android.content.Context;
import android.widget.Scroller;

public class InstantScroller extends Scroller {
    public static final int noValue = 0;
    public boolean instant;

    public InstantScroller(Context context) {
        super(context, QuintOutInterpolator.instance);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // While instant is true, every startScroll runs with duration 0, so the scroll reaches its
        // end at the next offset computation.
        if (this.instant) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
