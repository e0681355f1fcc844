package anim;

import android.animation.ValueAnimator;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.particleView.ParticleCircleView;

import app.aldenix.RevealAnimationRunnable;
import particle.Particle;
import textanim.EvaporateBase;

/**
 * Animator step picked by kind: 2 paints the record editor's root with the animated colour, 3 the
 * same for the editor's opening reveal, 4 moves the particles of a ParticleCircleView one frame,
 * 5 sets the progress of an evaporating text.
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
            case 4: {
                ParticleCircleView view = (ParticleCircleView) target;
                for (Particle particle : view.particles) {
                    particle.advance(view.viewWidth / 2, view.viewHeight / 2);
                }
                view.invalidate();
                return;
            }
            case 5: {
                EvaporateBase state = (EvaporateBase) target;
                state.progress = (float) animation.getAnimatedValue();
                state.view.invalidate();
                return;
            }
            default:
                ((RevealAnimationRunnable) target).activity.binding.root.setBackgroundColor((Integer) animation.getAnimatedValue());
        }
    }
}
