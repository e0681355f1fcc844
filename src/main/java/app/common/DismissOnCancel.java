/*
 * Cancel listener that only dismisses the owning DialogHelper's progress dialog. There is no
 * callback, and the owner's progressDialog must be set.
 */
package app.common;

import android.content.DialogInterface;

public final class DismissOnCancel implements DialogInterface.OnCancelListener {
    public final DialogHelper owner;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.progressDialog.dismiss();
    }

    public DismissOnCancel(DialogHelper owner) {
        this.owner = owner;
    }
}
