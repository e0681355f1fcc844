/*
 * Confirm listener whose confirm closes the given dialog and opens the sync screen from the
 * owner's activity, while cancel only closes it. It dismisses the DialogHelper passed in, not the
 * activity's own.
 */
package app.settings.actions;

import android.content.Intent;

import com.elderex.days.sycn.sycnActivity;

import app.common.DialogHelper;

public class SyncDialogListener implements DialogHelper.ConfirmCallback {
    public final DialogHelper dialog;
    public final SyncConfigCallback owner;

    public SyncDialogListener(SyncConfigCallback syncConfigCallback, DialogHelper dialogHelper) {
        this.owner = syncConfigCallback;
        this.dialog = dialogHelper;
    }

    @Override
    public void onConfirm() {
        this.dialog.dialog.dismiss();
        this.owner.activity.startActivity(new Intent(this.owner.activity, sycnActivity.class));
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
