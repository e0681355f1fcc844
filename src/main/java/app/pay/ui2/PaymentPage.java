package app.pay.ui2;

import android.content.Context;
import model.PageParams;

/**
 * Page that confirms the payment of the order.
 */
public class PaymentPage extends BasePayView {

    public PaymentPage(Context context, PageParams params) {
        super(context, params);
        pageName = "uppay_payment";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "确认付款");
    }
}
