package share.message;

import android.os.Bundle;

import share.base.BaseMessageReq;

/**
 * This message is the response for sending request.
 */
public class SendMessageResp extends BaseMessageReq {

	public SendMessageResp(Bundle bundle) {
		// The value given to super is replaced by whatever fromBundle reads.
		super(0);
		super.fromBundle(bundle);
	}

	/**
	 * get the command type of the request
	 */
	@Override
	public int getType() {
		return 2;
	}
}
