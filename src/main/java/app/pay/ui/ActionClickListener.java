/*
 * Handles a tap on a view whose tag holds a JSONObject action. A non-empty "errMsg" entry goes to
 * the owner's error page and stops there. Otherwise the "action" entry names a request, and the
 * "value" entry, with a carrier field added, is sent through the pay engine behind a loading
 * dialog.
 */
package app.pay.ui;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import app.callbacks.QueryBuilder;
import app.text.Event;
import app.util.JsonUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final PayPage owner;

    public ActionClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a JSONObject attached when the view was built; any other tag type fails
        // this cast.
        JSONObject action = (JSONObject) view.getTag();
        String errorMessage = JsonUtils.getString(action, "errMsg");
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
            owner.showErrorPage(errorMessage, false);
            return;
        }
        String actionType = JsonUtils.getString(action, "action");
        String actionData = JsonUtils.getString(action, "value");
        // Carrier mode sends "10" and other modes send "2", appended to the value text after the
        // ",\"carrier_tp\":" prefix.
        String carrier = owner.payInfo.carrierMode ? "10" : "2";
        actionData = QueryBuilder.addCarrier(actionData, ",\"carrier_tp\":", carrier);
        owner.state = 7;
        owner.payController.showLoading(Event.strings.waitMessage);
        owner.payEngine.sendRequest(actionType, actionData, 0);
    }
}
