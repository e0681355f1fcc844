/*
 * Holds the views of item_label_box, one label row of setTypeBottomDialog. The root, divider, two
 * icons, inner layout and title all come in through the constructor, already resolved.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_label_box, one label row of setTypeBottomDialog. */
public final class ItemLabelBoxBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ImageView folderIcon;
    public final ImageView doneIcon;
    public final ConstraintLayout layout;
    public final TextView title;

    /**
     * Stores the passed views as they are, with no lookup and no null checks. The caller must
     * resolve them from the row first.
     */
    public ItemLabelBoxBinding(ConstraintLayout root, View divider, ImageView folderIcon, ImageView doneIcon, ConstraintLayout layout, TextView title, int variant) {
        this.root = root;
        this.divider = divider;
        this.folderIcon = folderIcon;
        this.doneIcon = doneIcon;
        this.layout = layout;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
