package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ViewBinding：两种布局共用，variant 区分。
 */
public final class DayCardBinding {
    /**
     * Set to 0 or 1 by the constructor used. Both constructors fill the same fields and differ
     * only in parameter order.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final TextView date;
    public final TextView label;
    public final View marker;

    public DayCardBinding(ConstraintLayout root, ImageView icon, ImageView imageView, ConstraintLayout container,
            TextView date, TextView label, View marker) {
        this.variant = 0;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.date = date;
        this.label = label;
        this.marker = marker;
    }

    /**
     * Variant 1 stores item as container and tvTitle as label.
     */
    public DayCardBinding(ConstraintLayout root, View marker, TextView date, ImageView icon, ImageView imageView, ConstraintLayout item, TextView tvTitle) {
        this.variant = 1;
        this.root = root;
        this.icon = icon;
        this.container = item;
        this.date = date;
        this.label = tvTitle;
        this.marker = marker;
    }
}
