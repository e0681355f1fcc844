/*
 * Receives two kinds of results: an open-SDK BaseReq and a BaseMessageReq.
 */
package app.util.popup;

import app.base.BaseMessageReq;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface PopupCallback {
    void onFirstResult(BaseReq baseReq);

    void onSecondResult(BaseMessageReq baseMessageReq);
}
