/*
 * On confirm, pops the owner's pages and, unless the pay mode is already LOGIN, switches to LOGIN
 * mode and opens page 2.
 */
package app.pay.ui;

import android.view.View;

import app.payment.ui.PayFlags;
import app.pay.ui2.BasePayView;
import app.codec.CodeUtils;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PayPage owner;

    public ConfirmClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BasePayView basePayView = owner;
        // LOGIN mode pops two pages and opens nothing. Other modes pop one page, plus a second
        // when resetOnExit is set; the flag is then cleared so the extra pop happens once.
        if (CodeUtils.getPayMode(basePayView.context, basePayView.payInfo) == PayFlags.LOGIN) {
            owner.popPage();
            owner.popPage();
            return;
        }
        owner.popPage();
        if (owner.payInfo.resetOnExit) {
            owner.popPage();
            owner.payInfo.resetOnExit = false;
        }
        owner.payInfo.payMode = PayFlags.LOGIN;
        owner.openPageWithOptions(2, false, false);
    }
}
