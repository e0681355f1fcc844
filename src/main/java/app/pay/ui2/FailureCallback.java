package app.pay.ui2;

import org.json.JSONObject;

/**
 * Cancel button of a message box from the server: leaves the page, back to the one before.
 */
public final class FailureCallback implements Runnable {
    public final BasePayView page;
    public final JSONObject response;

    public FailureCallback(BasePayView page, JSONObject response) {
        this.page = page;
        this.response = response;
    }

    @Override
    public void run() {
        page.stopQuery();
        page.popPage();
    }
}
