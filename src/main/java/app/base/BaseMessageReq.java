package app.base;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Base of the WeChat SDK answers bundled in app.request: the SDK's BaseResp with the error code
 * given at construction. An answer carries no arguments to check.
 */
public abstract class BaseMessageReq extends BaseResp {

    public BaseMessageReq(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}
