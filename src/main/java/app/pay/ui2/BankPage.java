package app.pay.ui2;

import android.content.Context;

/**
 * Page of the banks that take card payments.
 */
public class BankPage extends BasePayView {

    public BankPage(Context context) {
        super(context, null);
        pageName = "uppay_bank";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "选择银行");
    }
}
