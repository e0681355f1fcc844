package app.pay.ui2;

import org.json.JSONObject;

/**
 * Confirm button of a message box from the server: the box is acknowledged and the running
 * query stops, so the user stays on the page.
 */
public final class SuccessCallback implements Runnable {
    public final BasePayView page;
    public final JSONObject response;

    public SuccessCallback(BasePayView page, JSONObject response) {
        this.page = page;
        this.response = response;
    }

    @Override
    public void run() {
        page.stopQuery();
    }
}
