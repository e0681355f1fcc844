/*
 * Page named uppay_wallet, built without params; onInit puts its title in the header bar through
 * PayTextUtils.
 */
package app.pay.ui2;

import android.content.Context;

/**
 * Page of the wallet's cards.
 */
public class WalletPage extends BasePayView {

    public WalletPage(Context context) {
        super(context, null);
        pageName = "uppay_wallet";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "钱包");
    }
}
