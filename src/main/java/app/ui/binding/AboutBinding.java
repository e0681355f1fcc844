/*
 * Inflates the about layout and looks up its background image and version text once, so callers
 * use them as fields. inflate builds a new view tree, and bind wraps a tree that already exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.elderex.daysasd.R;

/** View binding of activity_about. */
public final class AboutBinding {
    public final FrameLayout rootView;
    public final ImageView bg;
    public final TextView version;

    private AboutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        bg = rootView.findViewById(R.id.bg);
        version = rootView.findViewById(R.id.version);
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from XML are not applied until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added by hand afterwards, so the binding's root is the
        // layout rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View view) {
        // view must be the layout's FrameLayout root or the cast throws; a missing id only leaves
        // that field null.
        return new AboutBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
