/*
 * Message of type 17 that only parses the base fields from the given bundle at construction.
 */
package app.request;

import android.os.Bundle;

import app.base.BaseMessageReq;

public class WebviewResultReq extends BaseMessageReq {
    public WebviewResultReq(final Bundle data) {
        super(0);
        fromBundle(data);
    }

    @Override
    public int getType() {
        return 17;
    }
}
