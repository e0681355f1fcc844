package app.request;

import android.os.Bundle;
import android.util.Log;

import app.base.BaseReq;
import app.common.TextHelper;

public final class LaunchMiniProgramReq extends BaseReq {
    @Override
    public final int getType() {
        return 19;
    }

    @Override
    public final boolean checkArgs() {
        if (TextHelper.isEmpty(null)) {
            Log.e("MicroMsg.SDK.WXLaunchMiniProgram.Req", "userName is null");
            return false;
        }
        return true;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Base fields go first, then a null user name, an empty path and type 0.
        super.toBundle(bundle);
        bundle.putString("_launch_wxminiprogram_username", null);
        bundle.putString("_launch_wxminiprogram_path", "");
        bundle.putInt("_launch_wxminiprogram_type", 0);
    }
}
