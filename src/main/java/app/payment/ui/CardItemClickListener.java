/*
 * Passes each popup list tap, as a raw adapter position, to onCardSelected, which removes the
 * header offset itself.
 */
package app.payment.ui;

import android.view.View;
import android.widget.AdapterView;

public final class CardItemClickListener implements AdapterView.OnItemClickListener {
  public final BankCardPayView owner;

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
    owner.onCardSelected(position);
  }

  public CardItemClickListener(BankCardPayView owner) {
    this.owner = owner;
  }
}
