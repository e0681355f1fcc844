package app.pay.ui2;

import org.json.JSONObject;

/**
 * What a pay page does when the server accepted its request ("resp" "00"), with the response's
 * params.
 */
public interface PageContract {
    void onSuccess(JSONObject params);
}
