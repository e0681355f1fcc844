/*
 * Validates the owner's form when the apply view is tapped and starts payment if every check
 * passes. The checks run in a fixed order: form state, then card method, then wallet method. The
 * first failure shows its message on the error page. A missing card or wallet method counts as
 * passing.
 */
package app.pay.ui;

import android.view.View;

import app.callbacks.QueryBuilder;
import app.text.Event;
import app.payment.form.PayState;
import app.pay.ui2.BasePayView;

public final class ApplyClickListener implements View.OnClickListener {
    public final PayPage owner;

    public ApplyClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // A tap while a query is running is ignored, so a repeated tap cannot start a second
        // submit.
        if (!(owner.isQuerying())) {
            owner.payState.reset();
            PayState.StateResult result = owner.payState.getResult();
            if (!result.isValid()) {
                owner.showErrorPage(result.text, false);
            } else if (owner.cardMethod != null && !owner.cardMethod.isValid()) {
                owner.showErrorPage(owner.cardMethod.errorMsg, false);
            } else if (owner.walletMethod == null || owner.walletMethod.isValid()) {
                owner.payController.showLoading(Event.strings.waitMessage);
                BasePayView.reportEvent(owner.context, QueryBuilder.buildEventId(new StringBuilder(), owner.pageName, "_apply"), null, null);
                // Carrier mode submits the card app; other modes submit the cardList entry at
                // cardIndex, together with the form text and the page extras.
                PayPage.submitPayment(owner, owner.payInfo.carrierMode ? owner.payInfo.cardApp : owner.payInfo.cardList.get(owner.payInfo.cardIndex), owner.payState.getResult().text, PayPage.getExtras(owner));
            } else {
                owner.showErrorPage(owner.walletMethod.errorMsg, false);
            }
        }
    }
}
