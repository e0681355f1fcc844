/*
 * Sets the main activity's hideView to INVISIBLE once the animation it is attached to ends.
 * Because INVISIBLE keeps the view's layout space, the surrounding views do not shift.
 */
package app.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.main.MainActivity;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public HideAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.binding.hideView.setVisibility(View.INVISIBLE);
    }

}
