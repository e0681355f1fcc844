/*
 * Runs the entry animation of AldeNixActivity_shortcut. A 300 ms fade from the splitLine_Color
 * theme colour to the backgroundColor theme colour is passed frame by frame to ArgbUpdateListener2
 * with code 3. At the same time, a 300 ms circular reveal of the root view runs with FastOutSlowIn
 * easing. It is centred at the intent extras x and y and grows from start_radius to end_radius.
 * startPendingAnimation is called once the reveal ends.
 */
package app.aldenix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.ViewAnimationUtils;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.daysasd.R;

import app.report.ThemeUtils;
import anim.ArgbUpdateListener2;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ShortcutRevealAnimationRunnable implements Runnable {
    public final AldeNixActivity_shortcut activity;

    public ShortcutRevealAnimationRunnable(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void run() {
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(ThemeUtils.getThemeColor(this.activity, R.attr.splitLine_Color, Color.BLACK)), Integer.valueOf(ThemeUtils.getThemeColor(this.activity, R.attr.backgroundColor, Color.BLACK)));
        ofObject.addUpdateListener(new ArgbUpdateListener2(this, 3));
        ofObject.setDuration(300L);
        ofObject.start();
        // Each missing extra defaults to 0. The root view must be attached to a window, because a
        // circular reveal cannot start on a detached view.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.activity.binding.root, this.activity.getIntent().getIntExtra("x", 0), this.activity.getIntent().getIntExtra("y", 0), this.activity.getIntent().getIntExtra("start_radius", 0), this.activity.getIntent().getIntExtra("end_radius", 0));
        createCircularReveal.setInterpolator(new FastOutSlowInInterpolator());
        createCircularReveal.setDuration(300L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This callback is the only place the next animation step begins, so it waits for
                // the reveal to finish.
                ShortcutRevealAnimationRunnable.this.activity.startPendingAnimation();
            }
        });
        createCircularReveal.start();
    }
}
