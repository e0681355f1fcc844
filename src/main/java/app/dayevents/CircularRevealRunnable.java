/*
 * Runs a circular reveal over the add-day screen's reveal layout, using the center and radii
 * passed in the activity's launching intent. The activity's revealStarted flag guards it, so
 * running the same runnable a second time does nothing. The animation accelerates and lasts 400
 * ms.
 */
package app.dayevents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;

import com.elderex.days.dayControll.addDayActivity;

import java.util.Objects;

import app.ui2.UiHelper;

public class CircularRevealRunnable implements Runnable {
    public final addDayActivity activity;

    public CircularRevealRunnable(addDayActivity addDayActivity) {
        this.activity = addDayActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.revealStarted) {
            return;
        }
        // Set before the animation is built, so a repeated run returns at once.
        this.activity.revealStarted = true;
        // Each missing extra defaults to 0, so without them the reveal centers at the view's
        // top-left corner with zero radii.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.activity.binding.revealLayout,
                this.activity.intent.getIntExtra("x", 0), this.activity.intent.getIntExtra("y", 0),
                this.activity.intent.getIntExtra("start_radius", 0), this.activity.intent.getIntExtra("end_radius", 0));
        String stringExtra = this.activity.intent.getStringExtra("title");
        long longExtra = this.activity.intent.getLongExtra("createtime", 0L);
        createCircularReveal.setInterpolator(new AccelerateInterpolator());
        createCircularReveal.setDuration(400L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                Point point = new Point();
                CircularRevealRunnable.this.activity.getWindowManager().getDefaultDisplay().getSize(point);
                addDayActivity addDayActivity = CircularRevealRunnable.this.activity;
                UiHelper.dpToPx(addDayActivity, 52.0f);
                Objects.requireNonNull(addDayActivity);
            }
        });
        createCircularReveal.start();
    }
}
