// Stand-in for XPopup's PopupInfo (com.lxj:xpopup is not served by Maven Central):
// the display options a popup is shown with.
package com.lxj.xpopup.core;

public class PopupInfo {

    /** A touch outside the popup (or back) dismisses it. */
    public boolean dismissOnTouchOutside = true;
}
