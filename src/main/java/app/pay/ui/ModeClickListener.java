/*
 * Switches the pay page to the LOGIN pay mode: the current mode comes from CodeUtils, input is
 * reset, and only when the mode differs is payMode set and page 2 opened.
 */
package app.pay.ui;

import android.view.View;

import app.payment.ui.PayFlags;
import app.codec.CodeUtils;

public final class ModeClickListener implements View.OnClickListener {

    public final PayPage page;

    public ModeClickListener(PayPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int mode = CodeUtils.getPayMode(this.page.context, this.page.payInfo);
        this.page.resetInput();
        this.page.resetInput();
        Integer LOGIN = PayFlags.LOGIN;
        if (mode != LOGIN.intValue()) {
            this.page.payInfo.payMode = LOGIN;
            this.page.openPageWithOptions(2, false, false);
        }
    }
}
