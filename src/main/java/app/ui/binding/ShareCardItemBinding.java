/*
 * Holds the root, the tap area, the rounded frame and the title of one share card style, all
 * passed in by the caller. getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;

/** View binding of item_bottom_share_card (one card style of the share screen's strip). */
public final class ShareCardItemBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clickArea;
    public final RadiusFrameLayout layout;
    public final TextView title;

    /**
     * clickArea and rootView are separate references even though both are ConstraintLayouts. Code
     * attaching tap handling should pick the one it means, since the two need not be the same
     * view.
     */
    public ShareCardItemBinding(ConstraintLayout rootView, ConstraintLayout clickArea, RadiusFrameLayout layout, TextView title,
                                View view27, View view28, View view29) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.layout = layout;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
