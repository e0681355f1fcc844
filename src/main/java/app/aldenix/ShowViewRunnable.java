/*
 * Shows parts of AldeNixActivity_shortcut, with the behaviour picked by type. Type 0 makes the
 * root view visible. Any other type grows the bottom bar from height 0 to 50 dp over 400 ms and
 * makes it visible.
 */
package app.aldenix;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Objects;

import app.ui2.UiHelper;

public final class ShowViewRunnable implements Runnable {
    public final int type;
    public final AldeNixActivity_shortcut activity;

    public ShowViewRunnable(AldeNixActivity_shortcut aldeNixActivity_shortcut, int type) {
        this.type = type;
        this.activity = aldeNixActivity_shortcut;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.binding.root.setVisibility(View.VISIBLE);
                return;
            default:
                AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
                int requestCode = AldeNixActivity_shortcut.DEFAULT_REQUEST_CODE;
                Objects.requireNonNull(aldeNixActivity_shortcut);
                // The height runs from 0 to the pixel size that dpToPx returns for 50 dp.
                ValueAnimator ofObject = ValueAnimator.ofObject(new IntEvaluator(), 0, Integer.valueOf(UiHelper.dpToPx(aldeNixActivity_shortcut, 50.0f)));
                // Listener type 2 takes HeightAnimatorUpdateListener's non-zero branch, which
                // writes each value to bottomBar's height.
                ofObject.addUpdateListener(new HeightAnimatorUpdateListener(aldeNixActivity_shortcut, 2));
                ofObject.setDuration(400L);
                ofObject.start();
                // The bar is made visible while its animated height starts from 0, so it grows
                // into view.
                aldeNixActivity_shortcut.binding.bottomBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
