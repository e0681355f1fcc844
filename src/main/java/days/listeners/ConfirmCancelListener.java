/*
 * Confirm-dialog callback for the image viewer popup: cancelling only closes the dialog, while
 * confirming also calls h() on the popup.
 */
package days.listeners;

import app.common.DialogHelper;

import com.elderex.days.dayList.CustomImageViewerPopup;

public class ConfirmCancelListener implements DialogHelper.ConfirmCallback {
    public final CustomImageViewerPopup popup;
    public final DialogHelper dialog;

    /**
     * The DialogHelper given here must be the one that showed the dialog, since both callbacks
     * dismiss its dialog field.
     */
    public ConfirmCancelListener(CustomImageViewerPopup popup, DialogHelper d) {
        this.popup = popup;
        this.dialog = d;
    }

    @Override
    public void onConfirm() {
        // Closes the confirm dialog first, then the image viewer popup.
        dialog.dialog.dismiss();
        popup.h();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
