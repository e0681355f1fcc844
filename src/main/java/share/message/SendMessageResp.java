package share.message;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * This message is the response for sending request.
 */
public class SendMessageResp extends BaseResp {

	public SendMessageResp(Bundle bundle) {
		// The error code and the other fields come from the bundle.
		super();
		super.fromBundle(bundle);
	}

	@Override
	public boolean checkArgs() {
		return true;
	}

	/**
	 * get the command type of the request
	 */
	@Override
	public int getType() {
		return 2;
	}
}
