/*
 * Holds the views a four-switch settings page reads after inflation. The constructor receives
 * every view of the layout in layout order. It keeps only the root, the spring-back container, the
 * four switches and the top bar, and drops the other arguments.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/** View binding of the four-switch settings pages (activity_diy_day, activity_item_style). */
public final class SwitchSettingsBinding {
    /**
     * Root of the inflated layout; this class has no getRoot, so callers read the field directly.
     */
    public final ConstraintLayout rootView;
    public final SpringBackLayout springBackLayout;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final SwitchCompat thirdSwitch;
    public final SwitchCompat fourthSwitch;
    public final ConstraintLayout titleBar;

    /**
     * The topBar argument is stored under the name titleBar; other arguments that are not assigned
     * below are not kept by the binding.
     */
    public SwitchSettingsBinding(ConstraintLayout rootView, ImageView buttonBack, View divider11, View divider12,
                                 View divider121, View divider13, ImageView imageView61, ImageView imageView611,
                                 ImageView imageView62, ImageView imageView63, NestedScrollView scrollView,
                                 SpringBackLayout springBackLayout, SwitchCompat firstSwitch, SwitchCompat secondSwitch,
                                 SwitchCompat thirdSwitch, SwitchCompat fourthSwitch, TextView textView1,
                                 TextView textView11, TextView textView12, TextView textView41, TextView title,
                                 ConstraintLayout topBar, View view2) {
        this.rootView = rootView;
        this.springBackLayout = springBackLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.titleBar = topBar;
    }
}
