/*
 * Builds the card popup on the first tap of the card bar and reuses it after that. The popup is a
 * focusable, full-screen window over translucent black, shown from the bottom of the tapped view.
 */
package app.payment.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupOpenClickListener implements View.OnClickListener {
  public final BankCardPayView owner;

  @Override
  public final void onClick(View view) {
    if (owner.cardPopup == null) {
      owner.cardPopup = new PopupWindow(
          owner.cardPopupContent, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
          android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
      int color = 0xb0000000;
      ColorDrawable bg = new ColorDrawable(color);
      owner.cardPopup.setBackgroundDrawable(bg);
      owner.cardPopup.update();
    }
    owner.cardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }

  public PopupOpenClickListener(BankCardPayView owner) {
    this.owner = owner;
  }
}
