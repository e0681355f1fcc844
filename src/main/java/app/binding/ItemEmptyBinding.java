/*
 * Binds the item_header layout. Both inflate overloads inflate it without attaching, add it to the
 * parent only on request, and hand the root to bind, which casts it to FrameLayout and looks up
 * three children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.elderex.daysasd.R;

/** View binding of item_header. */
public final class ItemEmptyBinding {
    public final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final ImageView imageView;
    public final ImageView checkView;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null if item_header
     * loses one of these views.
     */
    private ItemEmptyBinding(FrameLayout rootView) {
        this.rootView = rootView;
        rootLayout = rootView.findViewById(R.id.rootLayout);
        imageView = rootView.findViewById(R.id.imageView);
        checkView = rootView.findViewById(R.id.checkView);
    }

    public static ItemEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root itself rather than the
        // parent, which is what bind needs. With a null parent, the root's layout_ attributes are
        // ignored.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmptyBinding bind(View view) {
        // A view whose root is not a FrameLayout fails here with a ClassCastException.
        return new ItemEmptyBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
