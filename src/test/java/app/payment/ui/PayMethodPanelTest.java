/*
 * Starts the pay activity with a pay_config JSON and inspects the top page on its stack, whose
 * input panel has a current item and a list of other methods. A bound card fills the current item
 * at once. An empty config needs a card number first, and a bad number only shows a tip. Login and
 * wallet payments end in the service-unavailable dialog with an empty result status. For the
 * wallet case, a signed package is installed, listed in hce_info by its certificate's SHA-1, and
 * bound to a binder that calls back with its cards.
 */
package app.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;

import app.hce.HceManager;
import app.pay.ui.SeHceController;
import app.pay.ui2.BankPayPage;
import app.payment.form.PayState;
import app.remote.RemoteCallback;
import app.util.CommonUtils;

/** The pay-method panel that the card pay page builds from the pay config. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodPanelTest {

    /**
     * pay_config is the JSON string the activity reads; "{}" means no bound cards.
     */
    private static PayActivity start(String config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("pay_config", config);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /**
     * The last entry of pageStack is the page now shown.
     */
    private static BankPayPage top(PayActivity activity) {
        return (BankPayPage) activity.pageStack.get(activity.pageStack.size() - 1);
    }

    /**
     * Exact text match, depth-first. It returns the TextView itself, so the tests click its parent
     * when the row is what listens.
     */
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

    /**
     * Reads the latest AlertDialog. It fails with a cast or null error if no dialog was shown.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void boundCardIsShownWithTheOtherMethods() {
        // Each user_cards entry is bank name, masked number and an id.
        PaymentView panel = top(start("{\"user_cards\":[[\"招商银行\",\"6225****1234\",\"b1\"]]}")).inputPanel;

        // With a bound card the current item is the card view, and its button is enabled without
        // any input.
        BankCardPayView view = (BankCardPayView) panel.currentItem;
        assertEquals("下一步", view.submitButton.getText().toString());
        assertTrue(view.submitButton.isEnabled());
        // The summary joins bank name and masked number with one space.
        assertEquals("招商银行 6225****1234", view.holder.summaryView.getText().toString());
        assertNotNull(findText(panel.itemList, "登录银联账户付款"));
        assertNotNull(findText(panel.itemList, "添加银行卡付款"));
    }

    @Test
    public void invalidCardNumberShowsTheTipAndSendsNothing() {
        PayActivity activity = start("{}");
        BankCardPayView view = (BankCardPayView) top(activity).inputPanel.currentItem;
        // With no bound card, the button stays disabled until the card number field has text.
        assertFalse(view.submitButton.isEnabled());

        // Any text enables the button. "1234" is still rejected when submitted, which shows the
        // tip.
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

        // Choosing login replaces the current item with the login form.
        LoginPanel login = (LoginPanel) top(activity).inputPanel.currentItem;
        // The login flow pushes a second page onto the stack.
        assertEquals(2, activity.pageStack.size());
        assertEquals("登录", login.submitButton.getText().toString());
        PayState.findField(login.form.fields, "user_name").setText("user@example.com");
        PayState.findField(login.form.fields, "password").setText("secret");
        login.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("银联支付服务不可用，未完成支付", dialogMessage());
        // A failed login leaves the result status empty, not a failure code.
        assertEquals("", top(activity).payInfo.payResult.status);
    }

    /** A wallet app signed with the key that hce_info lists answers with its cards. */
    private static void installWallet(Application app, String cards) throws Exception {
        // Reads the PKCS12 store named by the javax.net.ssl.trustStore system property. It throws
        // if the property is unset or the password does not match.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, "standin".toCharArray());
        }
        // The first alias's certificate, DER-encoded, becomes the package signature. Its SHA-1
        // becomes pub_key below, so the two match.
        byte[] cert = store.getCertificate(store.aliases().nextElement()).getEncoded();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.wallet";
        info.signatures = new Signature[] {new Signature(cert)};
        shadowOf(app.getPackageManager()).installPackage(info);
        // The hce_info entry names the package with status "I" and pub_key as the hex of the
        // certificate's SHA-1 digest.
        PreferenceUtils.c(app, "[{\"package\":\"com.example.wallet\",\"status\":\"I\",\"pub_key\":\""
                + CommonUtils.toHexString(MessageDigest.getInstance("SHA1").digest(cert)) + "\"}]", "hce_info");
        // Binding to the wallet's component returns this local binder, so requests are answered in
        // the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName, "Wallet"), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws if the request's interface token is not HceManager.ACTION. The request
                // bundle is read and ignored.
                data.enforceInterface(HceManager.ACTION);
                data.readBundle();
                Bundle answer = new Bundle();
                answer.putString("pkgName", info.packageName);
                answer.putBoolean("success", true);
                answer.putString("result", cards);
                // The cast holds only if the binder read back is the callback object itself. Any
                // failure turns into an AssertionError so the test fails.
                try {
                    ((RemoteCallback) data.readStrongBinder()).onResult(answer);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // Returning true marks the transaction as handled.
                return true;
            }
        });
    }

    @Test
    public void verifiedWalletsCardsArePaidWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two cards with one institution number, a debit (01) and a credit (02).
        installWallet(app, "[{\"num\":\"6222000011112222\",\"instNum\":\"64083300\",\"type\":\"01\"},"
                + "{\"num\":\"6222000033334444\",\"instNum\":\"64083300\",\"type\":\"02\"}]");
        PayActivity activity = start("{}");
        ((SeHceController) activity.d(18, null)).configureHce(0, 0, null, null, 0, null);
        HceManager manager = (HceManager) activity.getComponent(HceManager.class.toString());
        for (int i = 0; i < 100 && manager.cards.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ((View) findText(top(activity).inputPanel.itemList, "登录银联账户付款").getParent()).performClick();
        ((View) findText(top(activity).inputPanel.itemList, "钱包卡付款").getParent()).performClick();
        // The wallet method shows its first card, summarised as institution number, a space and
        // card number.
        BankCardPayView wallet = (BankCardPayView) top(activity).inputPanel.currentItem;
        assertEquals("64083300 6222000011112222", wallet.holder.summaryView.getText().toString());
        wallet.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Submitting moves the page to step 6 and still ends in the unavailable dialog with an
        // empty status.
        assertEquals(6, top(activity).step);
        assertEquals("银联支付服务不可用，未完成支付", dialogMessage());
        assertEquals("", top(activity).payInfo.payResult.status);
    }
}
