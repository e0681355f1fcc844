/*
 * Exercises request and answer message classes through their argument checks and their Bundle
 * round trips under Robolectric, so android.os.Bundle behaves as on a device. Each request starts
 * empty and must fail checkArgs, then passes once its required fields are set, and toBundle is
 * then checked key by key. Answers are built from a Bundle, and the test reads back what they
 * parsed, including how a card list copes with missing fields and with text that is not JSON.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** checkArgs, toBundle and fromBundle of the bundled WeChat SDK messages. */
@RunWith(RobolectricTestRunner.class)
public class WeChatRequestRulesTest {

    @Test
    public void urlRequestsNeedTheirUrlAndWriteItWithTheBaseFields() {
        // Fresh requests have no url, which is why the three checkArgs calls right after must all
        // be false.
        NontaxPayReq nontax = new NontaxPayReq();
        PayInsuranceReq insurance = new PayInsuranceReq();
        InvoiceAuthInsertReq invoice = new InvoiceAuthInsertReq();
        assertFalse(nontax.checkArgs());
        assertFalse(insurance.checkArgs());
        assertFalse(invoice.checkArgs());
        nontax.url = "https://pay.example/n";
        insurance.url = "https://pay.example/i";
        invoice.url = "https://pay.example/v";
        // transaction belongs to the base fields; setting it on one request lets a later assertion
        // show that the base fields land in the bundle alongside the url.
        nontax.transaction = "t1";
        assertTrue(nontax.checkArgs());
        assertTrue(insurance.checkArgs());
        assertTrue(invoice.checkArgs());

        // One shared Bundle takes all three requests; each writes its url under its own key, so
        // later writes leave the earlier url readable.
        Bundle bundle = new Bundle();
        nontax.toBundle(bundle);
        assertEquals("t1", bundle.getString("_wxapi_basereq_transaction"));
        insurance.toBundle(bundle);
        invoice.toBundle(bundle);
        assertEquals("https://pay.example/n", bundle.getString("_wxapi_nontax_pay_req_url"));
        assertEquals("https://pay.example/i", bundle.getString("_wxapi_pay_insourance_req_url"));
        assertEquals("https://pay.example/v", bundle.getString("_wxapi_invoice_auth_insert_req_url"));
    }

    @Test
    public void miniProgramAndSubscribeRequestsCheckTheirKeysAndWriteThem() {
        LaunchMiniProgramReq launch = new LaunchMiniProgramReq();
        // With userName unset the check fails; path and miniprogramType are also set so that
        // toBundle's output can be checked for them, one as a string and one as an int.
        assertFalse(launch.checkArgs());
        launch.userName = "gh_0001";
        launch.path = "pages/a";
        launch.miniprogramType = 2;
        assertTrue(launch.checkArgs());
        Bundle bundle = new Bundle();
        launch.toBundle(bundle);
        assertEquals("gh_0001", bundle.getString("_launch_wxminiprogram_username"));
        assertEquals("pages/a", bundle.getString("_launch_wxminiprogram_path"));
        assertEquals(2, bundle.getInt("_launch_wxminiprogram_type"));

        SubscribeMessageReq subscribe = new SubscribeMessageReq();
        // An empty subscribe request fails, and setting templateID and scene together makes it
        // pass.
        assertFalse(subscribe.checkArgs());
        subscribe.templateID = "tpl";
        subscribe.scene = 7;
        assertTrue(subscribe.checkArgs());
        // Reuses the bundle filled by the launch request; the subscribe keys differ, so nothing
        // collides.
        subscribe.toBundle(bundle);
        assertEquals("tpl", bundle.getString("_wxapi_subscribemessage_req_templateid"));
        assertEquals(7, bundle.getInt("_wxapi_subscribemessage_req_scene"));
    }

    @Test
    public void answersReadTheirKindsKeyAndCardListsSkipBadJson() {
        Bundle bundle = new Bundle();
        // The second card has only card_id, to show that a missing card_ext is read back as an
        // empty string.
        bundle.putString("_wxapi_add_card_to_wx_card_list",
                "{\"card_list\":[{\"card_id\":\"c1\",\"card_ext\":\"e1\",\"is_succ\":1},{\"card_id\":\"c2\"}]}");
        bundle.putString("_wxapi_join_chatroom_ext_msg", "joined");
        bundle.putString("_launch_wxminiprogram_ext_msg", "back");

        // Two cards in the JSON give two CardItem entries in payload, in array order.
        CardListReq cards = new CardListReq(bundle, 3);
        List<?> list = (List<?>) cards.payload;
        assertEquals(2, list.size());
        CardItem first = (CardItem) list.get(0);
        assertEquals("c1", first.cardId);
        assertEquals("e1", first.cardExt);
        assertEquals(1, first.isSuccess);
        assertEquals("", ((CardItem) list.get(1)).cardExt);
        // The Bundle-built answer reports 9 while the no-argument one reports 20, so the type
        // depends on which constructor ran.
        assertEquals(9, cards.getType());
        assertEquals(20, new CardListReq().getType());

        // Overwriting the key with broken JSON must yield an empty list, not an exception.
        bundle.putString("_wxapi_add_card_to_wx_card_list", "[not json");
        assertTrue(((List<?>) new CardListReq(bundle, 3).payload).isEmpty());

        // Each answer reads only its own key from the shared bundle: the chatroom key gives
        // joined, and the mini program key gives back.
        assertEquals("joined", new ExtMessageReq(bundle, 1).extMsg);
        assertEquals(15, new ExtMessageReq(bundle, 1).getType());
        assertEquals("back", new LaunchMiniProgramExtReq(bundle).extMsg);
        assertEquals(19, new LaunchMiniProgramExtReq(bundle).getType());
    }
}
