package share.message;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Request for getting a message, carrying the user's language and country.
 */
public class GetMessageReq extends BaseReq {

    public String country;	// 国家代码
    public String lang;			// 用户语言

    /**
     * Keys read here must match those in fromBundle and toBundle; a missing key leaves lang or
     * country null.
     */
    public GetMessageReq(Bundle bundle) {
        super.fromBundle(bundle);
        this.lang = bundle.getString("_wxapi_getmessage_req_lang");
        this.country = bundle.getString("_wxapi_getmessage_req_country");
    }

    /**
     * 检查参数.
     *
     * @return true if check ok,or false
     */
    @Override
    public boolean checkArgs() {
        // Always passes because no field is required.
        return true;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.lang = bundle.getString("_wxapi_getmessage_req_lang");
        this.country = bundle.getString("_wxapi_getmessage_req_country");
    }

    /**
     * get the command type of the request
     */
    @Override
    public int getType() {
        // Type 3 identifies this request.
        return 3;
    }



    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wxapi_getmessage_req_lang", this.lang);
        bundle.putString("_wxapi_getmessage_req_country", this.country);
    }
}
