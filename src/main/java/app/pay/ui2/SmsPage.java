package app.pay.ui2;

import android.content.Context;

/**
 * Page of the SMS check that confirms a card payment.
 */
public class SmsPage extends BasePayView {

    public SmsPage(Context context) {
        super(context, null);
        pageName = "uppay_sms";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "短信验证");
    }
}
