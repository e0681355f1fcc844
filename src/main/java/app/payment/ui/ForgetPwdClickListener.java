/*
 * Handles taps on the login panel's forgot-password link by logging an event and passing the
 * link's label and href to the panel's listener.
 */
package app.payment.ui;

import android.view.View;

import pay.PayUi;

public final class ForgetPwdClickListener implements View.OnClickListener {
    public final LoginPanel panel;

    @Override
    public final void onClick(View view) {
        // Nothing happens without a listener, and a set listener must implement PayUi.LinkHandler
        // or the cast throws.
        if (null != panel.listener) {
            BasePayView.logEvent(panel.context, "login_forget_pwd");
            ((PayUi.LinkHandler) panel.listener).onLink(BasePayView.getJsonString(panel.forgetLinkData, "label"), BasePayView.getJsonString(panel.forgetLinkData, "href"));
        }
    }

    public ForgetPwdClickListener(LoginPanel panel) {
        this.panel = panel;
    }
}
