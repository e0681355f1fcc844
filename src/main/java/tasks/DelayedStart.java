package tasks;

import android.animation.ObjectAnimator;

import com.elderex.days.user.emailActivity;

/**
 * Delayed start-up steps of a screen: 11 fades in the mail page's background picture.
 */
public final class DelayedStart implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedStart(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            emailActivity activity = (emailActivity) target;
            ObjectAnimator.ofFloat(activity.binding.background, "alpha", 0f, 1f).setDuration(400L).start();
        }
    }
}
