package controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * The pay pages' loading indicator and dialogs. execute registers what the next dialog's confirm
 * and cancel buttons run.
 */
public final class PayController {
    public final Activity activity;
    private ProgressDialog progress;
    private Runnable onConfirm;
    private Runnable onCancel;

    public PayController(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        hide();
        progress = ProgressDialog.show(activity, null, text, true, false);
    }

    public boolean isActive() {
        return progress != null && progress.isShowing();
    }

    public void hide() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    public void execute(Runnable confirm, Runnable cancel) {
        onConfirm = confirm;
        onCancel = cancel;
    }

    /** A dialog with one button, which runs the registered confirm action. */
    public void showDialog(String title, String message, String button) {
        report(title, message, button, null);
    }

    /** A dialog with a confirm and, when cancel is given, a cancel button. */
    public void report(String title, String message, String confirm, String cancel) {
        hide();
        Runnable confirmAction = onConfirm;
        Runnable cancelAction = onCancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> {
                    if (confirmAction != null) {
                        confirmAction.run();
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (dialog, which) -> {
                if (cancelAction != null) {
                    cancelAction.run();
                }
            });
        }
        builder.show();
    }
}
