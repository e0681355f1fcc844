/*
 * Sets activity.keyboardShown on each global layout pass by measuring how much of the root view
 * the visible window frame leaves uncovered at the bottom.
 */
package app.aldenix;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Objects;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AldeNixActivity activity;

    public KeyboardVisibilityListener(AldeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        AldeNixActivity activity = this.activity;
        int noValue = AldeNixActivity.noValue;
        Objects.requireNonNull(activity);
        Rect r = new Rect();
        activity.binding.root.getWindowVisibleDisplayFrame(r);
        // A gap above 200 px counts as a keyboard; for example a 2000 px root with a frame bottom
        // of 1300 gives 700, so keyboardShown becomes true.
        if (activity.binding.root.getRootView().getHeight() - r.bottom > 200) {
            activity.keyboardShown = true;
        } else {
            activity.keyboardShown = false;
        }
    }

}
