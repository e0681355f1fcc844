/*
 * Carries the root and the help and sync buttons of the backup sync layout, all passed in by the
 * caller. It has no inflate method and no getRoot, so callers read rootView directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of layout_sycn_backup. */
public final class LayoutSycnBackupBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton helpButton;
    public final MaterialButton syncButton;

    public LayoutSycnBackupBinding(ConstraintLayout rootView, MaterialButton helpButton, MaterialButton syncButton,
                                   TextView date, ImageView icon) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        // Only these three references are kept as fields.
        this.syncButton = syncButton;
    }
}
