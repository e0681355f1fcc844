package app.util;

import org.json.JSONObject;

/**
 * Null-safe reads of the pay messages' JSON fields.
 */
public final class JsonUtils {

    /** The string under key, or "" when the object or the key is missing. */
    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    /** The object under key, or null when the object or the key is missing. */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
