/*
 * Builds card objects from JSON the way a wallet answer gives them. Each type code 01 to 04 gets a
 * label, any other code gets an empty label but keeps its raw code, and a missing field reads as
 * an empty string.
 */
package app.hce;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card JSON rules of the bundled UnionPay HCE code. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayParseRulesTest {

    @Test
    public void cardTypeCodesMapToTheirLabelsAndMissingFieldsReadEmpty() throws Exception {
        // "05" has no label, so the label is empty while getCardType still returns "05".
        String[][] cases = {{"01", "借记卡"}, {"02", "贷记卡"}, {"03", "准贷记卡"}, {"04", "预付卡"}, {"05", ""}};
        for (String[] c : cases) {
            JSONObject json = new JSONObject().put("num", "6222").put("name", "工行").put("type", c[0]).put("instNum", "0102");
            CardInfo card = new CardInfo(json, "com.example.wallet", null, null);
            assertEquals(c[1], card.getCardTypeName());
            assertEquals(c[0], card.getCardType());
            assertEquals("6222", card.getCardNum());
            assertEquals("0102", card.getInstNum());
        }
        // An empty object yields empty strings rather than null, and the package name passed in is
        // kept as given.
        CardInfo bare = new CardInfo(new JSONObject(), "p", null, null);
        assertEquals("", bare.getCardNum());
        assertEquals("", bare.getCardTypeName());
        assertEquals("p", bare.packageName);
    }
}
