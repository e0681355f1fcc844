/*
 * Holds the root, the sync and upload buttons, the date text and the icon of the WebDAV screen,
 * all passed in by the caller. There is no inflate method and no getRoot, so callers read rootView
 * directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of activity_webdav. */
public final class WebdavBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton syncDataButton;
    public final MaterialButton uploadButton;
    public final TextView date;
    public final ImageView icon;

    /**
     * buttonBack and buttonMenu come before the two buttons, and title comes last. Neighbouring
     * arguments share types, so a swapped argument compiles without error.
     */
    public WebdavBinding(ConstraintLayout rootView, ImageView buttonBack, ImageView buttonMenu, MaterialButton syncDataButton,
                         MaterialButton uploadButton, TextView date, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.syncDataButton = syncDataButton;
        this.uploadButton = uploadButton;
        this.date = date;
        this.icon = icon;
    }
}
