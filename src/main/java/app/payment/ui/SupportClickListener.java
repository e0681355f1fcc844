package app.payment.ui;

import android.view.View;

import pay.PayUi;

/**
 * Logs the tap, then passes the support info's "title" and "href" to the link handler; either may
 * be null when supportInfo lacks it.
 */
public final class SupportClickListener implements View.OnClickListener {
  public final BankCardPayView owner;

  @Override
  public final void onClick(View view) {
    if (owner.listener != null) {
      BasePayView.logEvent(owner.context, "bankpay_support_bank");
      BasePayView.Listener listener = owner.listener;
      String title = BasePayView.getJsonString(owner.supportInfo, "title");
      String href = BasePayView.getJsonString(owner.supportInfo, "href");
      ((PayUi.LinkHandler) listener).onLink(title, href);
    }
  }

  public SupportClickListener(BankCardPayView owner) {
    this.owner = owner;
  }
}
