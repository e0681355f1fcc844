/*
 * Turns a click on a JSON-tagged view into the page's error screen when errMsg is non-empty, or
 * else into a pay-engine request built from its action and value, shown behind a loading indicator
 * while the page moves to state 8.
 */
package app.pay.ui;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import utils.FileUtils;
import app.text.Event;
import app.util.JsonUtils;

public final class ActionClickListener2 implements View.OnClickListener {

    public final PayPage page;

    public ActionClickListener2(PayPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final JSONObject data = (JSONObject)v.getTag();
        final String errMsg = JsonUtils.getString(data, "errMsg");
        if (errMsg != null && !TextUtils.isEmpty(errMsg)) {
            this.page.showErrorPage(errMsg, false);
        } else {
            String action = JsonUtils.getString(data, "action");
            String value = JsonUtils.getString(data, "value");
            this.page.state = 8;
            this.page.payController.showLoading(Event.strings.loadingText);
            // The appended suffix starts with a comma, so value has to be a JSON fragment that
            // another field can follow.
            this.page.payEngine.sendRequest(action, FileUtils.join(value, ",\"carrier_tp\":\"9\""), 0);
        }
    }
}
