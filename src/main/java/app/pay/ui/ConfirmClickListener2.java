package app.pay.ui;

import android.view.View;

import app.callbacks.QueryBuilder;
import app.pay.ui2.BasePayView;
import app.state.PayState;
import app.event.Event;

/*
 * 确认按钮监听
 */
public final class ConfirmClickListener2 implements View.OnClickListener {

    public final PayHandlerBase page;

    public ConfirmClickListener2(PayHandlerBase page) {
        this.page = page;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A blocked page ignores the click completely, including prepare().
        if (this.page.isBlocked()) {
            return;
        }
        this.page.mainState.prepare();
        // The card-secret request takes priority over apply and cannot be cancelled while it runs.
        if (this.page.needCardSecret) {
            this.page.actionId = 104;
            this.page.cancelable = false;
            this.page.progress.show(Event.current.loadingText);
            this.page.requestSender.send("cardsecret", "", 0);
            return;
        }
        // With no apply params the click only prepares the main state.
        if (this.page.payInfo.applyParams != null) {
            PayState.StateResult result2 = this.page.mainState.check();
            // An invalid state shows its check text and submits nothing.
            if (!result2.isValid()) {
                this.page.showErrorPage(result2.text, false);
                return;
            }
            BasePayView.reportEvent(this.page.context, QueryBuilder.build(new StringBuilder(), this.page.pageTag, "_apply"), null, null);
            this.page.progress.show(Event.current.loadingText);
            this.page.actionId = 101;
            this.page.submitApply(this.page.payInfo.applyParams);
        }
    }
}
