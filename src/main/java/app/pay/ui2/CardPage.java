package app.pay.ui2;

import android.content.Context;

/**
 * Page of the card used to pay.
 */
public class CardPage extends BasePayView {

    public CardPage(Context context) {
        super(context, null);
        pageName = "uppay_card";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "银行卡");
    }
}
