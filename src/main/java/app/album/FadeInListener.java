package app.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elderex.days.main.MainActivity;

/** The welcome view has faded in: fade it out again after a second. */
public class FadeInListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public FadeInListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.handler.postDelayed(new MainDelayedRunnable(activity, 1), 1000L);
    }
}
