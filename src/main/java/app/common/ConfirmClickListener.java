/*
 * Click listener that calls onConfirm() on its ConfirmCallback for every press.
 */
package app.common;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogHelper.ConfirmCallback callback;

    public final int action;

    @Override
    public final void onClick(View view) {
        // Both branches call onConfirm(), so the stored action code, 0 or any other value, never
        // changes the outcome.
        switch (this.action) {
            default:
                this.callback.onConfirm();
                break;
            case 0:
                this.callback.onConfirm();
                break;
        }
    }

    public ConfirmClickListener(DialogHelper.ConfirmCallback callback, int i) {
        this.action = i;
        this.callback = callback;
    }
}
