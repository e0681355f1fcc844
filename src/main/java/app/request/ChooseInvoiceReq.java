/*
 * Message request with no fields of its own that reports type 18.
 */
package app.request;

import app.base.BaseMessageReq;

public class ChooseInvoiceReq extends BaseMessageReq {
    public ChooseInvoiceReq() {
        super(0);
    }

    @Override
    public int getType() {
        return 18;
    }
}
