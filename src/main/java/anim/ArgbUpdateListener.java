package anim;

import android.animation.ValueAnimator;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import app.aldenix.RevealAnimationRunnable;

/**
 * Animator step picked by kind: 2 paints the record editor's root with the animated colour, 3 the
 * same for the editor's opening reveal.
 */
public final class ArgbUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ArgbUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
                ((AldeNixActivity) target).binding.root.setBackgroundColor((Integer) animation.getAnimatedValue());
                return;
            default:
                ((RevealAnimationRunnable) target).activity.binding.root.setBackgroundColor((Integer) animation.getAnimatedValue());
        }
    }
}
