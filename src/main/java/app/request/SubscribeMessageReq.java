package app.request;

import android.os.Bundle;
import android.util.Log;

import app.base.BaseReq;

public class SubscribeMessageReq extends BaseReq {

    /**
     * Always logs and returns false, whatever the object holds.
     */
    @Override
    public boolean checkArgs() {
        Log.e("MicroMsg.SDK.SubscribeMessage.Req", "checkArgs fail, templateID is null");
        return false;
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public void toBundle(final Bundle bundle) {
        // Base fields go first, then scene 0 and null template and reserved entries.
        super.toBundle(bundle);
        bundle.putInt("_wxapi_subscribemessage_req_scene", 0);
        bundle.putString("_wxapi_subscribemessage_req_templateid", null);
        bundle.putString("_wxapi_subscribemessage_req_reserved", null);
    }
}
