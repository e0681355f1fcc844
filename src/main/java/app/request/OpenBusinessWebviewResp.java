/*
 * Message of type 25. The bundle constructor reads the base fields first, then a result string and
 * the business type, which defaults to 0 when the key is absent. The no-argument constructor
 * leaves both unset.
 */
package app.request;

import android.os.Bundle;

import app.base.BaseMessageReq;

public class OpenBusinessWebviewResp extends BaseMessageReq {
    public String resultInfo;
    public int businessType;

    public OpenBusinessWebviewResp(final Bundle data) {
        super(0);
        fromBundle(data);
        this.resultInfo = data.getString("_wxapi_open_business_webview_result");
        this.businessType = data.getInt("_wxapi_open_business_webview_query_type", 0);
    }

    public OpenBusinessWebviewResp() {
        super(0);
    }

    @Override
    public int getType() {
        return 25;
    }
}
