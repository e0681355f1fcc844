/*
 * Opens the user-protocol page from the card method's title and URL, after resetting form state,
 * hiding the soft keyboard and reporting an "_open_user_protocol" event under the page name.
 */
package app.pay.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.callbacks.QueryBuilder;
import app.pay.ui2.BasePayView;

public final class ProtocolClickListener implements View.OnClickListener {
    public final PayPage owner;

    public ProtocolClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.payState.reset();
        ((InputMethodManager) owner.context.getSystemService("input_method")).hideSoftInputFromWindow(owner.getWindowToken(), 0);
        BasePayView.reportEvent(owner.context, QueryBuilder.buildEventId(new StringBuilder(), owner.pageName, "_open_user_protocol"), null, null);
        // Needs a non-null cardMethod; this listener does not check it.
        owner.submitCardInfo(owner.cardMethod.protocolTitle, owner.cardMethod.protocolUrl, false, false);
    }
}
