/*
 * Finishes the add-day screen when its exit animation ends. The reveal layout is hidden, the
 * activity finishes after its transition, and overridePendingTransition(0, 0) turns off the
 * default window animation.
 */
package app.dayevents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.dayControll.addDayActivity;

public class ExitAnimationListener extends AnimatorListenerAdapter {
    public final addDayActivity activity;

    public ExitAnimationListener(addDayActivity addDayActivity) {
        this.activity = addDayActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.binding.revealLayout.setVisibility(View.INVISIBLE);
        this.activity.finishAfterTransition();
        this.activity.overridePendingTransition(0, 0);
    }
}
