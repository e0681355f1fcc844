/*
 * Request of type 21 carrying one url. The url must be non-empty to pass checkArgs, and it is
 * written to a bundle after the base fields.
 */
package app.request;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import android.text.TextUtils;

public final class NontaxPayReq extends BaseReq {
    public String url;

    public NontaxPayReq() {
    }

    @Override
    public final int getType() {
        return 21;
    }

    @Override
    public final boolean checkArgs() {
        // A null or empty url logs at info level and returns false.
        if (!TextUtils.isEmpty(this.url)) {
            return true;
        }
        Log.i("MicroMsg.SDK.WXNontaxPay.Req", "url should not be empty");
        return false;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Base fields go first, then the url.
        super.toBundle(bundle);
        bundle.putString("_wxapi_nontax_pay_req_url", this.url);
    }
}
