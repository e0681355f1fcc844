package app.pay.ui2;

import android.content.Context;

/**
 * Step-by-step pay page; its order block shows up to two items outside the collapsed body.
 */
public class StepPayPage extends BasePayView {

    public StepPayPage(Context context) {
        super(context, null);
        pageName = "uppay_step";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "分步支付");
    }
}
