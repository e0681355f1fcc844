package app.request;

import android.os.Bundle;

import app.base.BaseReq;

public class OpenBusinessWebviewReq extends BaseReq {
    public OpenBusinessWebviewReq() {
    }

    @Override
    public boolean checkArgs() {
        return true;
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public void toBundle(final Bundle bundle) {
        // Base fields go first, then a null query info entry and query type 0.
        super.toBundle(bundle);
        bundle.putSerializable("_wxapi_open_business_webview_query_info", null);
        bundle.putInt("_wxapi_open_business_webview_query_type", 0);
    }
}
