package state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The error/retry block of a loading screen (layout_error): its root. */
public final class ProgressHolder {
    public final ConstraintLayout root;

    private ProgressHolder(ConstraintLayout root) {
        this.root = root;
    }

    public static ProgressHolder bind(View view) {
        return new ProgressHolder((ConstraintLayout) view);
    }
}
