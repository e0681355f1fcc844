package app.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.crypto.CryptoUtils;
import app.hce.HceManager;

/** A wallet card's answer (message 2004) on a pay page, as the HCE wallet's callback posts it. */
@RunWith(RobolectricTestRunner.class)
public class PayPageTest {
    private static final String KEY = "0123456789abcdef";

    private static PayPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("pay_config", "{}");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ((HceManager) activity.getComponent(HceManager.class.toString())).cardKey = KEY;
        PayPage page = new PayPage(activity, null);
        page.payInfo.errorText = "card unreadable";
        activity.pushPage(page);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void answer(PayPage page, String tags) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", true);
        bundle.putString("result", CryptoUtils.encrypt(tags, KEY));
        page.handler.sendMessage(page.handler.obtainMessage(2004, bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptedCardIsSortedAndSentAsPayRequest() throws Exception {
        PayPage page = open();
        // Fifth byte of 9F10 is 0xA0: its 0x30 bits are 0x20, so the card is accepted.
        answer(page, "{\"57\":\"6222021234567890D2512\",\"9F10\":\"07010103A0A802\",\"9F26\":\"1A2B\"}");
        for (int i = 0; i < 100 && page.respCmd == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("pay", page.respCmd);
        assertEquals("6222021234567890D2512", PayPage.privateTags.get("57"));
        assertFalse(PayPage.publicTags.containsKey("57"));
        assertEquals("1A2B", PayPage.publicTags.get("9F26"));
    }

    @Test
    public void issuerDataWithoutTheExpectedBitsShowsTheErrorAndSendsNothing() throws Exception {
        PayPage page = open();
        answer(page, "{\"9F10\":\"0701010310A802\"}");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("card unreadable", shadowOf(dialog).getMessage().toString());
        assertNull(page.respCmd);
    }
}
