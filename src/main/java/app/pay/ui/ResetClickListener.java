/*
 * Stops the owner's running query and sets its state back to 0 when tapped.
 */
package app.pay.ui;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final PayPage owner;

    public ResetClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.stopQuery();
        owner.state = 0;
    }
}
