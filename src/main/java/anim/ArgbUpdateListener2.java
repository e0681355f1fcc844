package anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import app.aldenix.ShortcutRevealAnimationRunnable;

/**
 * Animator step picked by kind: 2 sets the record editor's bottom bar height to the animated
 * value, 3 paints the shortcut editor's root with the animated colour of its opening reveal.
 */
public final class ArgbUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ArgbUpdateListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                AldeNixActivity activity = (AldeNixActivity) target;
                ViewGroup.LayoutParams params = activity.binding.bottomBar.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                activity.binding.bottomBar.setLayoutParams(params);
                return;
            }
            default:
                ((ShortcutRevealAnimationRunnable) target).activity.binding.root.setBackgroundColor((Integer) animation.getAnimatedValue());
        }
    }
}
