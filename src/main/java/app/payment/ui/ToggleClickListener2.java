/*
 * Toggles a CollapsibleBar's body between shown and hidden and sets the arrow's background to
 * match the new state.
 */
package app.payment.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final CollapsibleBar header;

    @Override
    public final void onClick(View view) {
        int visibility = header.body.getVisibility();
        // Only GONE counts as hidden. A body that is VISIBLE or INVISIBLE becomes GONE, so a tap
        // on a shown body collapses it.
        visibility = View.GONE == visibility ? View.VISIBLE : View.GONE;
        header.body.setVisibility(visibility);
        Drawable d = View.VISIBLE == visibility ? header.expandedIcon : header.collapsedIcon;
        header.arrow.setBackgroundDrawable(d);
    }

    public ToggleClickListener2(CollapsibleBar header) {
        this.header = header;
    }
}
