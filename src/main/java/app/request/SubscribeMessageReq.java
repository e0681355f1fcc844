package app.request;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SubscribeMessageReq extends BaseReq {
    public int scene;
    public String templateID;
    public String reserved;


    /**
     * A template id is required; without one it logs and returns false.
     */
    @Override
    public boolean checkArgs() {
        if (templateID != null && templateID.length() > 0) {
            return true;
        }
        Log.e("MicroMsg.SDK.SubscribeMessage.Req", "checkArgs fail, templateID is null");
        return false;
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public void toBundle(final Bundle bundle) {
        // Base fields go first, then the scene, the template id and the reserved text.
        super.toBundle(bundle);
        bundle.putInt("_wxapi_subscribemessage_req_scene", this.scene);
        bundle.putString("_wxapi_subscribemessage_req_templateid", this.templateID);
        bundle.putString("_wxapi_subscribemessage_req_reserved", this.reserved);
    }
}
