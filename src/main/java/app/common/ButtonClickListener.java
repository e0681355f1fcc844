/*
 * Click listener that forwards a button press to a ConfirmCallback. The method it calls depends on
 * the action code fixed at construction.
 */
package app.common;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final DialogHelper.ConfirmCallback callback;

    public final int action;

    @Override
    public final void onClick(View view) {
        // Action 1 calls cancel(). Action 0 and every other value call onConfirm(), so for example
        // 7 behaves like 0.
        switch (this.action) {
            default:
                this.callback.onConfirm();
                return;
            case 1:
                this.callback.cancel();
                return;
            case 0:
                break;
        }
        this.callback.onConfirm();
    }

    public ButtonClickListener(DialogHelper.ConfirmCallback callback, int i) {
        this.action = i;
        this.callback = callback;
    }
}
