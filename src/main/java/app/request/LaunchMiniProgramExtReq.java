/*
 * Message request whose kind is set by the constructor used. The bundle constructor gives kind 0
 * and type 19, and reads an extra message string after the base fields. The no-argument
 * constructor gives kind 1 and type 22, and leaves that string null.
 */
package app.request;

import android.os.Bundle;

import app.base.BaseMessageReq;

public final class LaunchMiniProgramExtReq extends BaseMessageReq {

    public final int kind;
    public String extMsg;

    public LaunchMiniProgramExtReq() {
        super(0);
        this.kind = 1;
    }

    public LaunchMiniProgramExtReq(final Bundle data) {
        super(0);
        this.kind = 0;
        fromBundle(data);
        this.extMsg = data.getString("_launch_wxminiprogram_ext_msg");
    }

    @Override
    public final int getType() {
        final int ret;
        switch(this.kind){
            case 0:
                ret = 19;
                break;
            default:
                ret = 22;
                break;
        }
        return ret;
    }
}
