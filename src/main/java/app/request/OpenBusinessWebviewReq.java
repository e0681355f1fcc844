/*
 * Request of type 25 carrying a string map of query info and a numeric business type. checkArgs
 * accepts any values, including a null map.
 */
package app.request;

import android.os.Bundle;

import java.util.HashMap;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class OpenBusinessWebviewReq extends BaseReq {
    public HashMap<String, String> queryInfo;
    public int businessType = 0;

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
        // Base fields go first, then the query info and the query type (0 by default).
        super.toBundle(bundle);
        // HashMap is Serializable, so the whole map goes into the bundle under one key. A null map
        // is stored as null.
        bundle.putSerializable("_wxapi_open_business_webview_query_info", this.queryInfo);
        bundle.putInt("_wxapi_open_business_webview_query_type", this.businessType);
    }
}
