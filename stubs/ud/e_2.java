/*
 * Stand-in for the UnionPay SDK's promotion info (not served by Maven Central), under the short
 * name app.ui2.UiHelper uses: the promotion boxes by key.
 */
package ud;

import org.json.JSONObject;

import java.util.HashMap;

public class e_2 {
    public final HashMap<String, JSONObject> a = new HashMap<>();
}
