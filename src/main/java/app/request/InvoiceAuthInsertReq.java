/*
 * Request of type 20 carrying a single url. It passes checkArgs only when the url is non-empty,
 * and it is written to a bundle after the base fields.
 */
package app.request;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import android.text.TextUtils;

public final class InvoiceAuthInsertReq extends BaseReq {
    public String url;

    @Override
    public final int getType() {
        return 20;
    }

    @Override
    public final boolean checkArgs() {
        // Both null and "" fail the check, which logs at info level and returns false.
        if (!TextUtils.isEmpty(this.url)) {
            return true;
        }
        Log.i("MicroMsg.SDK.WXInvoiceAuthInsert.Req", "url should not be empty");
        return false;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Base fields go first, then the url.
        super.toBundle(bundle);
        bundle.putString("_wxapi_invoice_auth_insert_req_url", this.url);
    }
}
