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

import java.util.ArrayList;

import app.crypto.CryptoUtils;
import app.pay.config.CardApp;
import app.pay.config.PayConfig;

/** A wallet card's answer (message 2004) on a pay page, as the HCE wallet's callback posts it. */
@RunWith(RobolectricTestRunner.class)
public class PayPageTest {

    /** The secure element's page reads a card (cached by an earlier read); the host opens the page to pay with it. */
    private static PayPage open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("pay_config", "{}");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        PayConfig.seCards = new ArrayList<>();
        PayConfig.seCards.add(new CardApp("6222021234567890", 1, 1));
        ((SeHceController) activity.d(18, null)).requestCardInfo();
        for (int i = 0; i < 100 && activity.pageStack.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PayPage page = (PayPage) activity.pageStack.get(1);
        page.payInfo.errorText = "card unreadable";
        return page;
    }

    /** The wallet encrypts its answer with the session's key that it was sent. */
    private static void answer(PayPage page, String tags) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", true);
        bundle.putString("result", CryptoUtils.encrypt(tags, page.sessionInfo.cardKey));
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
