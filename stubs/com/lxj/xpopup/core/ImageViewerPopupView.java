// Stand-in for XPopup's ImageViewerPopupView (com.lxj:xpopup is not served by Maven Central):
// a centred popup whose own layout shows the image and its texts.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends CenterPopupView {

    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
