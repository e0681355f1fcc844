/*
 * Inflates the WebDAV login dialog layout and resolves its address, user and password fields, its
 * progress bar and its two buttons once. inflate is the only factory and returns a detached root,
 * which the dialog hosts through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.daysasd.R;

/**
 * ViewBinding of center_webdav_dialog.xml, the WebDAV login dialog.
 */
public final class CenterWebdavDialogBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText urlInput;
    public final TextInputEditText userInput;
    public final TextInputEditText passwordInput;
    public final ProgressBar progressBar;
    public final MaterialButton buttonConfirm;
    public final MaterialButton buttonConfirm3;

    /**
     * The fields are final and set only here, so each binding stays tied to one inflated view
     * tree. A fresh dialog needs a fresh inflate.
     */
    private CenterWebdavDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.urlInput = rootView.findViewById(R.id.url_input);
        this.userInput = rootView.findViewById(R.id.user_input);
        this.passwordInput = rootView.findViewById(R.id.password_input);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.buttonConfirm = rootView.findViewById(R.id.button_confirm);
        this.buttonConfirm3 = rootView.findViewById(R.id.button_confirm3);
    }

    public static CenterWebdavDialogBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout attributes do not become layout params until
        // the dialog attaches it.
        return new CenterWebdavDialogBinding((ConstraintLayout) inflater.inflate(R.layout.center_webdav_dialog, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
