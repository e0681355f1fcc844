/*
 * Three callbacks for the main activity. onResult clears resultPending and refreshes when the
 * launched screen returned an Intent. onSpring stretches springSpace and fades springContent while
 * the spring-back layout moves, but only near the top (springScrollY of 50 or less) and while
 * springEnabled is set. Menu clicks go to handleMenuItem.
 */
package app.album;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import java.util.Objects;

import launcher.ActivityLauncher;

public final class SpringBackListener implements ActivityLauncher.Callback, Toolbar.OnMenuItemClickListener, SpringBackLayout.OnSpringListener {

    public final MainActivity activity;
    public SpringBackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        MainActivity activity = this.activity;
        Integer num = (Integer) obj;
        Intent intent = (Intent) obj2;
        activity.resultPending = false;
        // A null Intent only clears the pending flag. The result code is not checked.
        if (intent != null) {
            activity.refresh();
        }
    }

    @Override
    public void onSpring(double d, float f) {
        MainActivity activity = this.activity;
        int i = MainActivity.initFlag;
        Objects.requireNonNull(activity);
        // A zero f, a springScrollY above 50, or springEnabled being false leaves the layout as it
        // is.
        if (f != 0.0f && activity.springScrollY <= 50 && activity.springEnabled) {
            // The value is scaled by 5. Exactly 1 and exactly 5 are skipped, and above 1 the space
            // falls back to baseHeight with the content hidden.
            float f2 = (float) (5.0d * d);
            if (f2 != 1.0f && f2 != 5.0f) {
                if (f2 > 1.0f) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.springSpace.getLayoutParams();
                    layoutParams.height = activity.baseHeight;
                    activity.binding.springSpace.setLayoutParams(layoutParams);
                    activity.binding.springContent.setAlpha(0.0f);
                    return;
                }
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) activity.binding.springSpace.getLayoutParams();
                // Worked case: d = 0.1 gives f2 = 0.5, so the height is baseHeight plus half of
                // extraHeight and the content alpha is 0.5. A computed 0 or 1 is stored as -5.
                int i3 = activity.baseHeight + ((int) (activity.extraHeight * (1.0f - f2)));
                layoutParams2.height = (i3 == 1 || i3 == 0) ? -5 : i3;
                activity.binding.springContent.setAlpha(1.0f - f2);
                activity.binding.springSpace.setLayoutParams(layoutParams2);
            }
        }
    }

    @Override 
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity activity = this.activity;
        int i = MainActivity.initFlag;
        activity.handleMenuItem(menuItem);
        // Returning false reports the click as not consumed, after handleMenuItem has already run.
        return false;
    }

}
