package app.hce;

import org.json.JSONObject;

/**
 * One entry of the stored "hce_info" list: a wallet app with its issuer, keys, status and
 * priority. Entries are keyed by package.
 */
public final class HceInfo extends AppEntry {
    public final JSONObject json;
    public final String key;
    public final String issuer;
    public final String synKey;
    public final String priority;
    /** The AID the entry serves, or null when it names none. */
    public final String aidValue;

    public HceInfo(JSONObject json) {
        this.json = json;
        this.packageName = json.optString("package", "");
        this.signatureHash = json.optString("pub_key", "");
        this.status = json.optString("status", "");
        this.issuer = json.optString("issuer", "");
        this.synKey = json.optString("syn_key", "");
        this.priority = json.optString("priority", "");
        this.aidValue = json.has("aid") ? json.optString("aid") : null;
        this.key = this.packageName;
    }
}
