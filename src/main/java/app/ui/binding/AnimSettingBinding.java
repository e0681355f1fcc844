/*
 * Holds the views of the animation settings screen that the rest of the code reads: the
 * SpringBackLayout, three switches and the top bar. A caller finds every view and passes it to the
 * constructor, which keeps only these.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/** View binding of activity_anim_setting. */
public final class AnimSettingBinding {
    public final ConstraintLayout rootView;
    public final SpringBackLayout springBackLayout;
    public final SwitchCompat switchAlbum;
    public final SwitchCompat switchDrawer;
    public final SwitchCompat switchRebound;
    public final ConstraintLayout titleBar;

    public AnimSettingBinding(ConstraintLayout rootView, ImageView buttonBack, View divider11, View divider12,
                              View divider13, ImageView imageView61, ImageView imageView62, ImageView imageView63,
                              NestedScrollView scrollView, SpringBackLayout springBackLayout, SwitchCompat switchAlbum,
                              SwitchCompat switchDrawer, SwitchCompat switchRebound, TextView textView1,
                              TextView textView2, TextView textView41, TextView title, ConstraintLayout topBar,
                              View view2) {
        this.rootView = rootView;
        this.springBackLayout = springBackLayout;
        this.switchAlbum = switchAlbum;
        this.switchDrawer = switchDrawer;
        this.switchRebound = switchRebound;
        // The topBar argument becomes titleBar, so callers reading titleBar get whatever view was
        // passed in that position.
        this.titleBar = topBar;
    }
}
