/*
 * Cancel listener that closes the owner's progress dialog. If a callback was given, it then
 * reports the cancel through onConfirm().
 */
package app.common;

import android.content.DialogInterface;

public final class DismissAndNotifyListener implements DialogInterface.OnCancelListener {
    public final DialogHelper owner;

    public final DialogHelper.ConfirmCallback callback;

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogHelper owner = this.owner;
        DialogHelper.ConfirmCallback callback = this.callback;
        owner.progressDialog.dismiss();
        // A null callback is allowed; the dialog is dismissed either way before any notification.
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public DismissAndNotifyListener(DialogHelper owner, DialogHelper.ConfirmCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
