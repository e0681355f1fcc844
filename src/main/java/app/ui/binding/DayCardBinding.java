/*
 * Holds the views of a day card in one of three arrangements, told apart by the variant field. The
 * two public constructors take views found by the caller, in different argument orders. inflate
 * builds its own layout and produces the third arrangement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

/**
 * ViewBinding：两种布局共用，variant 区分。Variant 2 is activity_ideas.xml (inflate()), which holds
 * only the background image bg.
 */
public final class DayCardBinding {
    /**
     * Set to 0 or 1 by the public constructors and to 2 by inflate. Fields that a variant does not
     * fill are null, so callers must check variant first.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final TextView date;
    public final TextView label;
    public final View marker;
    public final ImageView bg;

    public DayCardBinding(ConstraintLayout root, ImageView icon, ImageView imageView, ConstraintLayout container,
            TextView date, TextView label, View marker) {
        this.variant = 0;
        this.bg = null;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.date = date;
        this.label = label;
        this.marker = marker;
    }

    /**
     * Fills the same fields as the variant 0 constructor, but in a different parameter order: item
     * fills container and tvTitle fills label.
     */
    public DayCardBinding(ConstraintLayout root, View marker, TextView date, ImageView icon, ImageView imageView, ConstraintLayout item, TextView tvTitle) {
        this.variant = 1;
        this.bg = null;
        this.root = root;
        this.icon = icon;
        this.container = item;
        this.date = date;
        this.label = tvTitle;
        this.marker = marker;
    }

    private DayCardBinding(ConstraintLayout root, ImageView bg) {
        this.variant = 2;
        this.root = root;
        this.bg = bg;
        this.icon = null;
        this.container = null;
        this.date = null;
        this.label = null;
        this.marker = null;
    }

    /**
     * bg is null when the layout has no R.id.bg view, because findViewById returns null and no
     * check follows. The root cast throws ClassCastException unless the top element is a
     * ConstraintLayout.
     */
    public static DayCardBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_ideas, null, false);
        return new DayCardBinding(root, (ImageView) root.findViewById(R.id.bg));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
