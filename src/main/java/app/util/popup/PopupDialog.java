/*
 * Adds nothing to WxApi; it only passes its three constructor arguments through.
 */
package app.util.popup;

import android.content.Context;

public final class PopupDialog extends WxApi {
    public PopupDialog(Context context, String str, boolean z) {
        super(context, str, z);
    }
}
