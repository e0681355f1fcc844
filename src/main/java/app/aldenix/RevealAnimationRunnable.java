/*
 * Runs the entry animation of AldeNixActivity. A 300 ms fade from the splitLine_Color theme colour
 * to the backgroundColor theme colour is passed frame by frame to ArgbUpdateListener with code 3.
 * Alongside it, a 300 ms circular reveal of the root view is centred at the intent extras x and y
 * and grows from start_radius to end_radius. When the reveal ends, prepareEnterAnimation is
 * called.
 */
package app.aldenix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.ViewAnimationUtils;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.daysasd.R;

import app.report.ThemeUtils;
import anim.ArgbUpdateListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class RevealAnimationRunnable implements Runnable {
    public final AldeNixActivity activity;

    public RevealAnimationRunnable(AldeNixActivity aldeNixActivity) {
        this.activity = aldeNixActivity;
    }

    @Override
    public void run() {
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(ThemeUtils.getThemeColor(this.activity, R.attr.splitLine_Color, Color.BLACK)), Integer.valueOf(ThemeUtils.getThemeColor(this.activity, R.attr.backgroundColor, Color.BLACK)));
        ofObject.addUpdateListener(new ArgbUpdateListener(this, 3));
        ofObject.setDuration(300L);
        ofObject.start();
        // A missing extra reads as 0, so with no end_radius the reveal ends at radius 0. This call
        // needs root attached to a window, because a circular reveal cannot start on a detached
        // view.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.activity.binding.root, this.activity.getIntent().getIntExtra("x", 0), this.activity.getIntent().getIntExtra("y", 0), this.activity.getIntent().getIntExtra("start_radius", 0), this.activity.getIntent().getIntExtra("end_radius", 0));
        createCircularReveal.setInterpolator(new FastOutSlowInInterpolator());
        createCircularReveal.setDuration(300L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // prepareEnterAnimation runs only after the reveal has finished, not when it
                // starts.
                RevealAnimationRunnable.this.activity.prepareEnterAnimation();
            }
        });
        createCircularReveal.start();
    }
}
