package app.util.popup;

import message.BaseMessageReq;
import message.BaseReq;

/**
 * Plain requests and message requests arrive through separate methods.
 */
public interface PopupCallback {
    void onFirstResult(BaseReq baseReq);

    void onSecondResult(BaseMessageReq baseMessageReq);
}
