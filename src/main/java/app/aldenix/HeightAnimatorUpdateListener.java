/*
 * Applies each frame of an Integer ValueAnimator to AldeNixActivity_shortcut. Type 0 sets the root
 * view's background colour from the animated value. Any other type sets the bottom bar's height
 * from it.
 */
package app.aldenix;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final AldeNixActivity_shortcut activity;

    public HeightAnimatorUpdateListener(AldeNixActivity_shortcut aldeNixActivity_shortcut, int type) {
        this.type = type;
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // The animator must produce Integer values, or this cast fails.
                this.activity.binding.root.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            default:
                AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
                // The cast requires bottomBar's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aldeNixActivity_shortcut.binding.bottomBar.getLayoutParams();
                layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // The params are set back on the view so that the new height triggers a layout
                // pass; changing the field alone would not resize the bar.
                aldeNixActivity_shortcut.binding.bottomBar.setLayoutParams(layoutParams);
                return;
        }
    }
}
