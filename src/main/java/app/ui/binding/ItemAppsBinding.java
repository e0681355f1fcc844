/*
 * Holds the views of one item_apps row (icon, title, size text and button), each looked up once by
 * id from a LinearLayout root. Both inflate overloads end in bind, which also wraps a root
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elderex.daysasd.R;
import com.google.android.material.button.MaterialButton;

/** View binding of item_apps. */
public final class ItemAppsBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView size;
    public final MaterialButton button;

    private ItemAppsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        icon = rootView.findViewById(R.id.icon);
        title = rootView.findViewById(R.id.title);
        size = rootView.findViewById(R.id.size);
        button = rootView.findViewById(R.id.button);
    }

    public static ItemAppsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params. Because attachToParent is
        // false, the null parent is never used for addView.
        return inflate(inflater, null, false);
    }

    public static ItemAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the row itself; addView then attaches it when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a LinearLayout or the cast throws ClassCastException. Ids missing from it
     * leave their fields null.
     */
    public static ItemAppsBinding bind(View view) {
        return new ItemAppsBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
