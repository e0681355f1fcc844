/*
 * Handles the next tap by branching on the owner's mode and selection. Wallet mode asks for card
 * rules for the chosen wallet card. A null selection means a bound card from the list. Otherwise
 * the form text is used for either login or a card-number query. Each path sets the page step,
 * clears completed and shows loading before it sends its request.
 */
package app.payment.ui;

import android.view.View;

import app.pay.ui2.BankPayPage;
import app.callbacks.QueryBuilder;
import app.payment.form.PayState;
import app.pay.config.PayConfig;
import app.strings.StringHelper;
import app.text.Event;

public final class NextClickListener implements View.OnClickListener {
  public final BasePayView owner;

  @Override
  public final void onClick(View view) {
    if (owner.target != null) {
      // Only the card list view returns no selection, so null marks the bound-card path.
      boolean isBankCard = owner.getSelection() == null;
      BasePayView.Selection target = owner.target;
      int mode = owner.getMode();
      int position = owner.getPosition();
      PayState.StateResult selection = owner.getSelection();
      BankPayPage.Callbacks callbacks = (BankPayPage.Callbacks) target;
      BankPayPage page = callbacks.outer;
      // Saves the input panel state into payInfo before the page moves on.
      if (page.inputPanel != null) {
        page.payInfo.panelState = page.inputPanel.state;
      }
      if (mode == PayFlags.WALLET.intValue()) {
        BankPayPage walletPage = callbacks.outer;
        walletPage.step = 6;
        walletPage.completed = false;
        walletPage.payController.showLoading(Event.strings.loadingText);
        // position indexes PayConfig.walletCards, and its fields are spliced into a quoted JSON
        // fragment.
        String pan = PayConfig.walletCards.get(position).getPan();
        String issuer = PayConfig.walletCards.get(position).getIssuer();
        String type = PayConfig.walletCards.get(position).getType();
        walletPage.payInfo.walletIndex = position;
        String rules = StringHelper.concat(new StringBuilder("\"pan\":\"").append(pan)
            .append("\",\"carrier_tp\":\"9\",\"issuer\":\"").append(issuer)
            .append("\",\"type\":\""), type, "\"");
        walletPage.payEngine.sendRequest("cardrules", rules, 0);
      } else {
        String params;
        if (isBankCard) {
          BankPayPage.reportEvent(callbacks.outer.context, "bankpay_choose_bankcard_next", null, null);
          BankPayPage cardPage = callbacks.outer;
          cardPage.payInfo.cardIndex = position;
          cardPage.completed = false;
          cardPage.step = 2;
          cardPage.payController.showLoading(Event.strings.loadingText);
          // Type 0 cards are queried by binding with cardType "1"; other cards are queried by
          // their pan with cardType "0".
          if (callbacks.outer.payInfo.W.get(position).type == 0) {
            String cardId = callbacks.outer.payInfo.W.get(position).binding;
            callbacks.outer.payInfo.cardType = "1";
            params = QueryBuilder.boundCardParams("1", cardId, "1", "1");
          } else {
            PayConfig config = callbacks.outer.payInfo;
            config.cardType = "0";
            String pan = config.W.get(position).pan;
            params = QueryBuilder.cardNumberParams(callbacks.outer.payInfo.cardType,
                "\"pan\":\"" + pan + "\"", "2", "1\",\"carrier_tp\":\"2");
          }
        } else {
          // An invalid form shows its text on the error page, and no request is sent.
          if (!selection.isValid()) {
            callbacks.outer.showErrorPage(selection.text, false);
            return;
          }
          // Login mode sends the form text as the login request and skips the card query.
          if (mode == PayFlags.LOGIN.intValue()) {
            BankPayPage.reportEvent(callbacks.outer.context, "login", null, null);
            BankPayPage loginPage = callbacks.outer;
            loginPage.completed = false;
            loginPage.step = 4;
            loginPage.payController.showLoading(Event.strings.loadingText);
            callbacks.outer.payEngine.requestLogin(selection.text);
            return;
          }
          BankPayPage.reportEvent(callbacks.outer.context, "bankpay_input_cardNO_next", null, null);
          BankPayPage inputPage = callbacks.outer;
          inputPage.completed = false;
          inputPage.step = 2;
          inputPage.payController.showLoading(Event.strings.loadingText);
          callbacks.outer.payInfo.cardType = "0";
          params = QueryBuilder.cardNumberParams("0", selection.text, "1", "1");
        }
        BankPayPage basePage = callbacks.outer;
        // Both card paths send their params under a command derived from the order id.
        basePage.payEngine.sendRequest(QueryBuilder.commandFor(basePage.payInfo.orderId), params, 0);
      }
    }
  }

  public NextClickListener(BasePayView owner) {
    this.owner = owner;
  }
}
