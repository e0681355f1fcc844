/*
 * Carries a show-message request through an Android Bundle: the constructor and fromBundle read
 * language, country and the media message fields under fixed keys, then recreate the media object
 * by class name and let it unserialize itself from the same bundle. toBundle writes the message,
 * base request fields and the two strings back, and checkArgs hands the message to the SDK's own
 * show-message request to validate. The constructor and fromBundle run the same steps, so a change
 * to one key must be made in both.
 */
package share.message;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * Request for showing a media message, carrying the user's language and country.
 */
public class ShowMessageReq extends BaseReq {

	/**
	 * Replaced by a new WXMediaMessage on each read from a bundle, so fields from an earlier read
	 * never carry over.
	 */
	public WXMediaMessage mediaMessage;	// 媒体消息
	public String country;	// 国家代码
	/**
	 * Both strings are null when their keys are absent from the bundle.
	 */
	public String lang;			// 用户语言

	public ShowMessageReq(Bundle bundle) {
		super.fromBundle(bundle);
		this.lang = bundle.getString("_wxapi_showmessage_req_lang");
		this.country =	bundle.getString("_wxapi_showmessage_req_country");
		this.mediaMessage = new WXMediaMessage();
		this.mediaMessage.sdkVer = bundle.getInt("_wxobject_sdkVer");
		this.mediaMessage.title = bundle.getString("_wxobject_title");
		this.mediaMessage.description = bundle.getString("_wxobject_description");
		this.mediaMessage.thumbData = bundle.getByteArray("_wxobject_thumbdata");
		this.mediaMessage.mediaTagName = bundle.getString("_wxobject_mediatagname");
		this.mediaMessage.messageAction = bundle.getString("_wxobject_message_action");
		this.mediaMessage.messageExt = bundle.getString("_wxobject_message_ext");
		// 获得具体类型
		String identifier = bundle.getString("_wxobject_identifier_");
		// Without a usable identifier, pathNew keeps the raw value: null or empty skips the class
		// lookup below, and a name with no dot is tried as-is.
		String pathNew = identifier;
		Log.i("MicroMsg.SDK.WXMediaMessage", "pathOldToNew, oldPath = " + identifier);
		if (identifier == null || identifier.length() == 0) {
			Log.e("MicroMsg.SDK.WXMediaMessage", "pathOldToNew fail, oldPath is null");
		} else {
			int indexOfDot = identifier.lastIndexOf('.');
			if (indexOfDot != -1) {
				// The suffix keeps the dot, so "x.y.Foo" becomes
				// "com.tencent.mm.opensdk.modelmsg.Foo", whatever package the sender used.
				pathNew = "com.tencent.mm.opensdk.modelmsg" + identifier.substring(indexOfDot);
			} else {
				Log.e("MicroMsg.SDK.WXMediaMessage", "pathOldToNew fail, invalid pos, oldPath = " + identifier);
			}
		}
		if (pathNew != null && pathNew.length() > 0) {
			try {
				Class<?> cTemp = Class.forName(pathNew);
				Object obj = cTemp.newInstance();
				// Assigned before unserialize runs, so a failure there leaves a partly filled
				// object in place; a missing class or failed cast leaves mediaObject null.
				this.mediaMessage.mediaObject = ((WXMediaMessage.IMediaObject)obj);
				((WXMediaMessage.IMediaObject)obj).unserialize(bundle);
			} catch (Exception e) {
				// Any reflection or unserialize failure is logged and swallowed, so the request
				// still builds.
				Log.e("MicroMsg.SDK.WXMediaMessage", "get media object from bundle failed: unknown ident " + pathNew + ", ex = " + e.getMessage());
			}
		}
	}

	/**
	 * 检查参数.
	 * 
	 * @return true if check ok,or false
	 */
	@Override
	public boolean checkArgs() {
        // The constructor and fromBundle both set this, so it is null only if the public field is
        // cleared afterwards.
        if (mediaMessage == null) {
			return false; // 没有消息数据
		}
		// The SDK's own show-message request runs the message's check.
		ShowMessageFromWX.Req check = new ShowMessageFromWX.Req();
		check.message = this.mediaMessage;
		return check.checkArgs();
	}

	@Override
	public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
		this.lang = bundle.getString("_wxapi_showmessage_req_lang");
		this.country =  bundle.getString("_wxapi_showmessage_req_country");
		this.mediaMessage = new WXMediaMessage();
		this.mediaMessage.sdkVer = bundle.getInt("_wxobject_sdkVer");
		this.mediaMessage.title = bundle.getString("_wxobject_title");
		this.mediaMessage.description = bundle.getString("_wxobject_description");
		this.mediaMessage.thumbData = bundle.getByteArray("_wxobject_thumbdata");
		this.mediaMessage.mediaTagName = bundle.getString("_wxobject_mediatagname");
		this.mediaMessage.messageAction = bundle.getString("_wxobject_message_action");
		this.mediaMessage.messageExt = bundle.getString("_wxobject_message_ext");
		// 获得具体类型
		String identifier = bundle.getString("_wxobject_identifier_");
		// Same identifier handling as in the constructor.
		String pathNew = identifier;
		Log.i("MicroMsg.SDK.WXMediaMessage", "pathOldToNew, oldPath = " + identifier);
		if (identifier == null || identifier.length() == 0) {
			Log.e("MicroMsg.SDK.WXMediaMessage", "pathOldToNew fail, oldPath is null");
		} else {
			int indexOfDot = identifier.lastIndexOf('.');
			if (indexOfDot != -1) {
				pathNew = "com.tencent.mm.opensdk.modelmsg" + identifier.substring(indexOfDot);
			} else {
				Log.e("MicroMsg.SDK.WXMediaMessage", "pathOldToNew fail, invalid pos, oldPath = " + identifier);
			}
		}
		if (pathNew != null && pathNew.length() > 0) {
			try {
				Class<?> cTemp = Class.forName(pathNew);
				Object obj = cTemp.newInstance();
				this.mediaMessage.mediaObject = ((WXMediaMessage.IMediaObject)obj);
				((WXMediaMessage.IMediaObject)obj).unserialize(bundle);
			} catch (Exception e) {
				Log.e("MicroMsg.SDK.WXMediaMessage", "get media object from bundle failed: unknown ident " + pathNew + ", ex = " + e.getMessage());
			}
		}
	}

	/**
	 * get the command type of the request
	 */
	@Override
	public int getType() {
		return 4;
	}



	@Override
	public void toBundle(Bundle bundle) {
		// Base request fields are written into the message bundle, and then everything in it is
		// merged into the caller's bundle along with language and country.
		Bundle bundlemessage = WXMediaMessage.Builder.toBundle(this.mediaMessage);
		super.toBundle(bundlemessage);
		bundle.putString("_wxapi_showmessage_req_lang", this.lang);
		bundle.putString("_wxapi_showmessage_req_country", this.country);
		bundle.putAll(bundlemessage);
	}
}
