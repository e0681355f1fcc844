// Stand-in for XPopup's SmartDragLayout (com.lxj:xpopup is not served by Maven Central):
// the layout a bottom popup scrolls open and shut. Short names as the app calls them:
// e = scroller, l = animation duration, m = scroll height when open, k = state,
// g = drag enabled, j = a drag is under way.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class SmartDragLayout extends FrameLayout {

    public OverScroller e;
    public int l = 400;
    public int m;
    public int k;
    public boolean g = true;
    public boolean j;

    public SmartDragLayout(Context context) {
        super(context);
        e = new OverScroller(context);
    }

    @Override
    public void computeScroll() {
        if (e.computeScrollOffset()) {
            scrollTo(e.getCurrX(), e.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
