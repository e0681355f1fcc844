package app.pay.ui2;

import android.content.Context;

/**
 * Page of the UnionPay account login that pays with the card entered before.
 */
public class LoginPage extends BasePayView {
    /** Whether the card's phone number is asked for a cash card, and for a UnionPay card. */
    public final boolean phoneForCash;
    public final boolean phoneForUnion;

    public LoginPage(Context context, boolean phoneForCash, boolean phoneForUnion) {
        super(context, null);
        this.phoneForCash = phoneForCash;
        this.phoneForUnion = phoneForUnion;
        pageName = "uppay_login";
        initViews();
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "登录银联账户");
    }
}
