/*
 * Wraps the root of an empty spacer row. inflate builds it from item_empty and bind wraps a root
 * made elsewhere; both go through the private constructor.
 */
package app.ui.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elderex.daysasd.R;

/** An empty list row that keeps space (item_empty). */
public final class ItemEmptyBinding {
    public final View root;

    private ItemEmptyBinding(View root) {
        this.root = root;
    }

    public static ItemEmptyBinding bind(View view) {
        return new ItemEmptyBinding(view);
    }

    public static ItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the row itself; addView then attaches it when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return root;
    }
}
