/*
 * Deferred actions on the main activity, chosen by mode. Mode 0 stores showGuide as false and
 * refreshes. Mode 1 fades fadeOutView from opaque to transparent over 400 ms, with a
 * FadeOutListener attached. Mode 2 only refreshes, and AlbumLongClickListener posts it after 300
 * ms. Any other mode sets the activity's delayElapsed flag.
 */
package app.album;

import android.animation.ObjectAnimator;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class MainDelayedRunnable implements Runnable {
    public final MainActivity activity;

    public MainDelayedRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                int i = MainActivity.initFlag;
                Objects.requireNonNull(activity);
                MMKV.defaultMMKV().encode("showGuide", false);
                activity.refresh();
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.binding.fadeOutView, "alpha", 1.0f, 0.0f);
                objectAnimator.setDuration(400L);
                // The listener is attached before start(), so it observes the whole fade.
                objectAnimator.addListener(new FadeOutListener(activity));
                objectAnimator.start();
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                int i = MainActivity.initFlag;
                activity.refresh();
                return;
            }
            default: {
                // Only records that the wait finished. Other code reads delayElapsed.
                this.activity.delayElapsed = true;
                return;
            }
        }
    }

    public final int mode;
}
