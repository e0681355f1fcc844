/*
 * Wraps an already inflated empty-state view. bind casts it to ConstraintLayout and throws
 * ClassCastException for any other type.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The "nothing found" block of a list screen. */
public final class EmptyStateBinding {
    public final ConstraintLayout root;

    private EmptyStateBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static EmptyStateBinding bind(View view) {
        return new EmptyStateBinding((ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
