/*
 * Builds a white bar with 10dp padding that holds a vertical content column beside a small arrow
 * icon. Tapping anywhere on the bar runs ToggleClickListener2, which shows or hides body and sets
 * the arrow's background from expandedIcon or collapsedIcon.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import units.Dimens;

public final class CollapsibleBar extends RelativeLayout {
    public LinearLayout body;
    public LinearLayout content;
    public Context context;
    public Drawable expandedIcon;
    public Drawable collapsedIcon;
    public ImageView arrow;

    public CollapsibleBar(Context context) {
        super(context);
        this.context = context;
        int pad = Dimens.dp(context, 10f);
        this.setPadding(pad, pad, pad, pad);
        this.setBackgroundColor(0xffffffff);
        // The listener reads body and both icons only when the bar is clicked, so they must be set
        // before the first tap.
        this.setOnClickListener(new ToggleClickListener2(this));

        int iconSize = Dimens.dp(context, 15f);
        ImageView image = new ImageView(context);
        arrow = image;
        // Giving the arrow an id lets the content column's LEFT_OF rule below refer to it, so the
        // column ends where the arrow begins.
        this.arrow.setId(arrow.hashCode());
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(iconSize, iconSize);
        lp.addRule(11, -1);
        lp.addRule(12, -1);
        this.addView(arrow, lp);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        lp = new android.widget.RelativeLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = pad;
        lp.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.addRule(LEFT_OF, arrow.getId());

        addView(content, lp);
    }
}
