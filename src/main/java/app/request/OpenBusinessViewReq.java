/*
 * Message request with no fields of its own that reports type 23.
 */
package app.request;

import app.base.BaseMessageReq;

public class OpenBusinessViewReq extends BaseMessageReq {
    public OpenBusinessViewReq() {
        super(0);
    }

    @Override
    public int getType() {
        return 23;
    }
}
