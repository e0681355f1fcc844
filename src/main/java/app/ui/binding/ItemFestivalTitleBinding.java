/*
 * Groups the views of one festival list section title: the title and content texts and the
 * dividers above and below. The caller hands in all of them rather than having them looked up
 * here, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_festival_title, a section title of the festival list. */
public final class ItemFestivalTitleBinding {
    public final ConstraintLayout root;
    public final TextView content;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView title;

    /**
     * Stores each reference as given. Nothing is checked, so a null argument stays null in its
     * field.
     */
    public ItemFestivalTitleBinding(ConstraintLayout root, TextView content, View dividerBottom, View dividerTop, TextView title) {
        this.root = root;
        this.content = content;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
