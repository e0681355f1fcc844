/*
 * Stand-in for the UnionPay SDK's JSON helper (not served by Maven Central), under the short name
 * app.ui2.UiHelper uses. Each getter answers null (or an empty list) for a missing key or a null
 * object instead of throwing.
 */
package le;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class e_2 {
    /** The object under key. */
    public static JSONObject k(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** The array under key. */
    public static JSONArray l(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    /** The string under key. */
    public static String g(JSONObject json, String key) {
        return json == null || !json.has(key) ? null : json.optString(key);
    }

    /** The string at index. */
    public static String f(JSONArray array, int index) {
        return array == null || index >= array.length() ? null : array.optString(index);
    }

    /** The elements of the array under key. */
    public static ArrayList<Object> n(JSONObject json, String key) {
        ArrayList<Object> list = new ArrayList<>();
        JSONArray array = l(json, key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
