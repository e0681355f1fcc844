/*
 * Finishes the activity behind a ChooseDayDialog when that dialog is dismissed; the dialog's
 * context must be an Activity or the cast fails.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final ChooseDayDialog dialog;
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ((Activity) dialog.context).finish();
    }

    public FinishOnDismissListener(ChooseDayDialog chooseDayDialog) {
        this.dialog = chooseDayDialog;
    }
}
