package app.pay.ui2;

import android.content.Context;

/**
 * Cashier page: the order and the ways to pay.
 */
public class CashierPage extends BasePayView {

    public CashierPage(Context context) {
        super(context, null);
        pageName = "uppay_cashier";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "收银台");
    }
}
