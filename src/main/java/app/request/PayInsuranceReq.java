/*
 * Request of type 22 holding one url. The url must be non-empty to pass checkArgs, and it is
 * written to a bundle after the base fields.
 */
package app.request;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import android.text.TextUtils;

public final class PayInsuranceReq extends BaseReq {
    public String url;

    public PayInsuranceReq() {
    }

    @Override
    public final int getType() {
        return 22;
    }

    @Override
    public final boolean checkArgs() {
        // Null and empty both fail; the check logs at info level and returns false.
        if (!TextUtils.isEmpty(this.url)) {
            return true;
        }
        Log.i("MicroMsg.SDK.WXPayInsurance.Req", "url should not be empty");
        return false;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Base fields go first, then the url under its own key.
        super.toBundle(bundle);
        bundle.putString("_wxapi_pay_insourance_req_url", this.url);
    }
}
