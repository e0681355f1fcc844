package app.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.pay.ui2.BankPayPage;
import app.payment.form.PayState;

/** The pay-method panel that the card pay page builds from the pay config. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodPanelTest {

    private static PayActivity start(String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("pay_config", config);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static BankPayPage top(PayActivity activity) {
        return (BankPayPage) activity.pageStack.get(activity.pageStack.size() - 1);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void boundCardIsShownWithTheOtherMethods() {
        PaymentView panel = top(start("{\"user_cards\":[[\"招商银行\",\"6225****1234\",\"b1\"]]}")).inputPanel;

        BankCardPayView view = (BankCardPayView) panel.currentItem;
        assertEquals("下一步", view.submitButton.getText().toString());
        assertTrue(view.submitButton.isEnabled());
        assertEquals("招商银行 6225****1234", view.holder.summaryView.getText().toString());
        assertNotNull(findText(panel.itemList, "登录银联账户付款"));
        assertNotNull(findText(panel.itemList, "添加银行卡付款"));
    }

    @Test
    public void invalidCardNumberShowsTheTipAndSendsNothing() {
        PayActivity activity = start("{}");
        BankCardPayView view = (BankCardPayView) top(activity).inputPanel.currentItem;
        assertFalse(view.submitButton.isEnabled());

        PayState.findField(view.payView.fields, "pan").setText("1234");
        assertTrue(view.submitButton.isEnabled());
        view.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的银行卡号", dialogMessage());
    }

    @Test
    public void loginIsRefusedByTheStandInEngine() {
        PayActivity activity = start("{}");
        ((View) findText(top(activity).inputPanel.itemList, "登录银联账户付款").getParent()).performClick();

        LoginPanel login = (LoginPanel) top(activity).inputPanel.currentItem;
        assertEquals(2, activity.pageStack.size());
        assertEquals("登录", login.submitButton.getText().toString());
        PayState.findField(login.form.fields, "user_name").setText("user@example.com");
        PayState.findField(login.form.fields, "password").setText("secret");
        login.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("银联支付服务不可用，未完成支付", dialogMessage());
        assertEquals("", top(activity).payInfo.payResult.status);
    }
}
