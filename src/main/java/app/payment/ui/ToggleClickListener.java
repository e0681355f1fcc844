/*
 * Flips the card list between normal and editing mode when the list's toggle is tapped.
 */
package app.payment.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final BankCardPayView owner;

  @Override
  public final void onClick(View view) {
    owner.toggleExpanded();
  }

  public ToggleClickListener(BankCardPayView owner) {
    this.owner = owner;
  }
}
