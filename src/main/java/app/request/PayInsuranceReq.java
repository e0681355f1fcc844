package app.request;

import android.os.Bundle;
import android.util.Log;

import app.base.BaseReq;
import app.common.TextHelper;

public final class PayInsuranceReq extends BaseReq {
    public PayInsuranceReq() {
    }

    @Override
    public final int getType() {
        return 22;
    }

    @Override
    public final boolean checkArgs() {
        if (!TextHelper.isEmpty(null)) {
            throw null;
        }
        Log.i("MicroMsg.SDK.WXPayInsurance.Req", "url should not be empty");
        return false;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Reads the bundle into this object first, then adds a null url entry under its own key.
        fromBundle(bundle);
        bundle.putString("_wxapi_pay_insourance_req_url", null);
    }
}
