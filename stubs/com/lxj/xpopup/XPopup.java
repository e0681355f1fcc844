// Stand-in for XPopup's builder (com.lxj:xpopup is not served by Maven Central).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    public static class Builder {
        public final PopupInfo popupInfo = new PopupInfo();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Hands the builder's options to the popup, which the caller then shows. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.d = popupInfo;
            return popup;
        }
    }
}
