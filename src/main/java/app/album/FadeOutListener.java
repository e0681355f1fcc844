/*
 * Only the end callback acts. Android animators also call onAnimationEnd after a cancel, so a
 * fade-out that is cut short still sets the welcome view GONE.
 */
package app.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.main.MainActivity;

/** The welcome view has faded out: take it away. */
public class FadeOutListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public FadeOutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.fadeOutView.setVisibility(View.GONE);
    }
}
