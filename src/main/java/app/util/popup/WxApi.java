/*
 * Wraps one IWXAPI instance. The constructor creates it once through WXAPIFactory and exposes it
 * as a public field for calls this class does not cover.
 */
package app.util.popup;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API for one app id, over the WeChat OpenSDK.
 */
public class WxApi {
    public final IWXAPI api;

    public WxApi(Context context, String appId, boolean checkSignature) {
        this.api = WXAPIFactory.createWXAPI(context, appId, checkSignature);
    }

    public static WxApi createApi(Context context, String appId) {
        // createApi always turns signature checking on.
        return new WxApi(context, appId, true);
    }

    public boolean isAppInstalled() {
        // Delegates to the OpenSDK's installed check.
        return api.isWXAppInstalled();
    }
}
