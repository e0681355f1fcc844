/*
 * Runs when a payment option row is tapped. It hides the soft keyboard, then acts by the row's
 * action code: bank card and wallet set payMode and open a new page, login and NFC start their own
 * flows, and the last option opens another payment method with its configured name and data.
 */
package app.payment.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.pay.ui2.BankPayPage;
import app.pay.config.PayConfig;
import app.payment.model.WalletCard;
import app.text.Event;

import java.util.List;

public final class OptionClickListener implements View.OnClickListener {
  public final OptionListView owner;

  public final int action;

  @Override
  public final void onClick(View view) {
    int action = this.action;
    if (owner.listener != null) {
      OptionListView.Listener listener = owner.listener;
      BankPayPage.Callbacks listenerImpl = (BankPayPage.Callbacks) listener;
      BankPayPage that = listenerImpl.outer;
      // Hides the keyboard so it does not stay over the next page.
      if (that.context != null) {
        InputMethodManager imm = (InputMethodManager) that.context
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(that.getWindowToken(), 0);
      }
      if (action == PayFlags.BANK_CARD) {
        BankPayPage.reportEvent(listenerImpl.outer.context, "open_bankpay", null, null);
        listenerImpl.outer.payInfo.payMode = PayFlags.BANK_CARD;
        listenerImpl.outer.openPageWithOptions(2, false, false);
      } else if (action == PayFlags.LOGIN) {
        BankPayPage.reportEvent(listenerImpl.outer.context, "open_loginpay", null, null);
        BankPayPage.startLoginPay(listenerImpl.outer);
      } else if (action == PayFlags.NFC) {
        BankPayPage.reportEvent(listenerImpl.outer.context, "open_nfcpay", null, null);
        listenerImpl.outer.openPageWithOptions(17, false, false);
      } else if (action == PayFlags.WALLET) {
        BankPayPage basePayView = listenerImpl.outer;
        // Without any wallet cards a notice is shown instead of the wallet page.
        if (PayConfig.walletEnabled) {
          List<WalletCard> accounts = PayConfig.walletCards;
          if (accounts == null || accounts.size() <= 0) {
            PayConfig config = basePayView.payInfo;
            boolean required = config.walletRequired;
            basePayView.showNotice(Event.strings.walletMissingText, config.walletHint, required, true);
            return;
          }
        }
        basePayView.payInfo.payMode = PayFlags.WALLET;
        basePayView.openPageWithOptions(2, false, false);
      } else if (action == PayFlags.LAST) {
        BankPayPage outer = listenerImpl.outer;
        PayConfig config = outer.payInfo;
        outer.openOtherPay(config.otherPayName, config.otherPayData);
      }
    }
  }

  public OptionClickListener(OptionListView owner, int action) {
    this.owner = owner;
    this.action = action;
  }
}
