/*
 * Stops any query, shows a loading dialog and sends a request built from the form and wallet state
 * texts plus the wallet method's value. State is set to 3 and pendingCheck cleared before the
 * request goes through the pay engine, named by the business type.
 */
package app.pay.ui;

import android.text.TextUtils;
import android.view.View;

import app.text.Event;
import app.payment.form.PayState;
import app.pay.ui2.PayTextUtils;
import app.strings.StringHelper;

public final class SubmitClickListener implements View.OnClickListener {
    public final PayPage owner;

    public SubmitClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.stopQuery();
        owner.payController.showLoading(Event.strings.waitMessage);
        // Stays empty when payState is missing or invalid; the wallet part below is then added
        // alone.
        String builder = "";
        if (owner.payState != null) {
            PayState.StateResult result = owner.payState.getResult();
            if (result.isValid()) {
                StringBuilder result2 = StringHelper.builder("");
                result2.append(result.text);
                builder = result2.toString();
            }
        }
        if (owner.walletState != null) {
            PayState.StateResult result3 = owner.walletState.getResult();
            if (result3.isValid()) {
                String message = result3.text;
                if (!TextUtils.isEmpty(message)) {
                    // The comma is added only when both parts are non-empty: form "a" and wallet
                    // "b" give "a,b", while an empty form gives just "b".
                    if (!TextUtils.isEmpty(builder)) {
                        builder = StringHelper.join(builder, ",");
                    }
                    builder = StringHelper.join(builder, message);
                }
            }
        }
        owner.pendingCheck = false;
        owner.state = 3;
        String bizName = PayTextUtils.getBizName(owner.payInfo.bizType);
        // Null when there is no wallet method; it is passed to buildRequest as is.
        String mobile = owner.walletMethod == null ? null : owner.walletMethod.getValue();
        String buildRequest = PayTextUtils.buildRequest("2", "1", mobile, builder);
        owner.payEngine.sendRequest(bizName, buildRequest, 0);
    }
}
