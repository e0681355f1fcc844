/*
 * Holds only the root ConstraintLayout of a spacer row. inflate builds it from item_spacer, and
 * the public constructor wraps a root made elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

/** An empty row that only keeps space (item_spacer, or a list header). */
public final class ItemSpacerBinding {
    public final ConstraintLayout root;

    public ItemSpacerBinding(ConstraintLayout root, int variant) {
        this.root = root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ItemSpacerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate always passes variant 0.
        return new ItemSpacerBinding((ConstraintLayout) root, 0);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
