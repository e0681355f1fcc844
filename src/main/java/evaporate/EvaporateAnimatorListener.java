/*
 * Forwards the end of the evaporate animation to the listener held in the shared state, passing
 * that state's view.
 */
package evaporate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import textanim.BaseTextView;

/** Tells the view's animation listener when the change has ended. */
public class EvaporateAnimatorListener extends AnimatorListenerAdapter {
    public final EvaporateState state;

    public EvaporateAnimatorListener(EvaporateState state) {
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Read when the animation ends, not when this listener is built, so a listener set later
        // is still told. The cast throws ClassCastException if state.view is not a BaseTextView.
        if (state.animationListener != null) {
            state.animationListener.onAnimationEnd((BaseTextView) state.view);
        }
    }
}
