/*
 * Runs the confirm step of the pay page unless the page reports itself blocked. After resetting
 * the form state it takes one of two paths: when a card secret is needed it makes the page
 * non-cancelable and asks the engine for the secret; otherwise, if apply parameters exist, it
 * validates the form, reports an apply event and submits those parameters.
 */
package app.pay.ui;

import android.view.View;

import app.callbacks.QueryBuilder;
import app.pay.ui2.BasePayView;
import app.payment.form.PayState;
import app.text.Event;

/*
 * 确认按钮监听
 */
public final class ConfirmClickListener2 implements View.OnClickListener {

    public final PayPage page;

    public ConfirmClickListener2(PayPage page) {
        this.page = page;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.page.isBlocked()) {
            return;
        }
        this.page.payState.reset();
        if (this.page.needCardSecret) {
            this.page.state = 104;
            this.page.cancelable = false;
            this.page.payController.showLoading(Event.strings.loadingText);
            this.page.payEngine.sendRequest("cardsecret", "", 0);
            return;
        }
        // With no card secret needed and no apply parameters, the click does nothing beyond the
        // reset above.
        if (this.page.payInfo.applyParams != null) {
            PayState.StateResult result2 = this.page.payState.getResult();
            if (!result2.isValid()) {
                this.page.showErrorPage(result2.text, false);
                return;
            }
            BasePayView.reportEvent(this.page.context, QueryBuilder.build(new StringBuilder(), this.page.pageName, "_apply"), null, null);
            this.page.payController.showLoading(Event.strings.loadingText);
            this.page.state = 101;
            this.page.submitApply(this.page.payInfo.applyParams);
        }
    }
}
