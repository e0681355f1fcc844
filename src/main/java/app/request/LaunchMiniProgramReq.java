/*
 * Request of type 19 that names a target by user name, with a path (empty by default) and a
 * numeric type (0 by default). It passes checkArgs only when the user name is non-empty, and it is
 * written to a bundle after the base fields.
 */
package app.request;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import android.text.TextUtils;

public final class LaunchMiniProgramReq extends BaseReq {
    public String userName;
    public String path = "";
    public int miniprogramType = 0;

    @Override
    public final int getType() {
        return 19;
    }

    @Override
    public final boolean checkArgs() {
        // A null or empty user name logs an error and fails. Path and type are never checked.
        if (TextUtils.isEmpty(this.userName)) {
            Log.e("MicroMsg.SDK.WXLaunchMiniProgram.Req", "userName is null");
            return false;
        }
        return true;
    }

    @Override
    public final void toBundle(final Bundle bundle) {
        // Base fields go first, then the user name, the path (empty by default) and the type (0 by
        // default).
        super.toBundle(bundle);
        bundle.putString("_launch_wxminiprogram_username", this.userName);
        bundle.putString("_launch_wxminiprogram_path", this.path);
        bundle.putInt("_launch_wxminiprogram_type", this.miniprogramType);
    }
}
