/*
 * Page named uppay_cardedit whose constructor passes the caller's params on to the base view;
 * onInit puts its title in the header bar.
 */
package app.pay.ui2;

import android.content.Context;
import model.PageParams;

/**
 * Page of a bound card's details.
 */
public class CardEditPage extends BasePayView {

    public CardEditPage(Context context, PageParams params) {
        super(context, params);
        pageName = "uppay_cardedit";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "银行卡信息");
    }
}
