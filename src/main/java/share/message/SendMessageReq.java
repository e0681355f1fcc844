package share.message;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Request for sending a message; it carries no message, so its arguments never pass the check.
 */
public class SendMessageReq extends BaseReq {

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
	}

	/**
	 * 检查参数.
	 * 
	 * @return true if check ok,or false
	 */
	@Override
	public boolean checkArgs() {
		// Always fails, so this request never passes the argument check.
		Log.e("MicroMsg.SDK.SendMessageToWX.Req", "checkArgs fail ,message is null");
		return false;
	}

	/**
	 * get the command type of the request
	 */
	@Override
	public int getType() {
		// Type 2 is shared with SendMessageResp.
		return 2;
	}
}
