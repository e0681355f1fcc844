/*
 * Closes the card popup; the null check covers taps made before the popup was ever created.
 */
package app.payment.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final BankCardPayView owner;

  @Override
  public final void onClick(View view) {
    if (owner.cardPopup != null) {
      owner.cardPopup.dismiss();
    }
  }

  public DismissClickListener(BankCardPayView owner) {
    this.owner = owner;
  }
}
