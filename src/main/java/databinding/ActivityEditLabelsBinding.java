/*
 * Holds the views of the label editor. The caller builds the views and passes them in, because
 * there is no inflate method here. The constructor only stores them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_edit_labels, filled by editLabelsActivity: buttonBack is button_back
 * (leaves), backButton is button_back5 (adds a label).
 */
public final class ActivityEditLabelsBinding {
    private final ConstraintLayout rootView;
    public final ImageView buttonBack;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final ConstraintLayout topbar;

    /**
     * buttonBack and backButton are adjacent ImageView parameters, so the compiler does not catch
     * them passed in swapped order.
     */
    public ActivityEditLabelsBinding(ConstraintLayout rootView, ImageView buttonBack, ImageView backButton, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView title, ConstraintLayout topbar) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.title = title;
        this.topbar = topbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
