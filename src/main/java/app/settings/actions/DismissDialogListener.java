/*
 * Closes the owning activity's dialog from either button of a confirm prompt, so confirming and
 * cancelling have the same effect.
 */
package app.settings.actions;

import app.common.DialogHelper;

public class DismissDialogListener implements DialogHelper.ConfirmCallback {
    public final SyncConfigCallback owner;

    public DismissDialogListener(SyncConfigCallback syncConfigCallback) {
        this.owner = syncConfigCallback;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.dialogHelper.dialog.dismiss();
    }

    @Override
    public void cancel() {
        this.owner.activity.dialogHelper.dialog.dismiss();
    }
}
