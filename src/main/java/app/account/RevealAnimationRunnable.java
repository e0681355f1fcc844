package app.account;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;

import com.elderex.days.user.emailActivity;

/**
 * Opens the mail page with a circular reveal from the tapped button: from its centre (x, y) and
 * radius start_radius out to end_radius, the reverse of emailActivity.exitWithAnimation.
 */
public final class RevealAnimationRunnable implements Runnable {
    public final emailActivity activity;

    public RevealAnimationRunnable(emailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View root = activity.binding.rootLayout;
        Animator animator = ViewAnimationUtils.createCircularReveal(root,
                activity.getIntent().getIntExtra("x", 0),
                activity.getIntent().getIntExtra("y", 0),
                activity.getIntent().getIntExtra("start_radius", 0),
                activity.getIntent().getIntExtra("end_radius", 0));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400L);
        root.setVisibility(View.VISIBLE);
        animator.start();
    }
}
