/*
 * Stand-in for com.aries.ui.view.radius.RadiusFrameLayout (UIWidget, not served by Maven Central):
 * a FrameLayout with rounded corners whose background colour is set through its RadiusDelegate.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import radius.RadiusDelegate;

public class RadiusFrameLayout extends FrameLayout {
    private final RadiusDelegate delegate;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this, 8 * context.getResources().getDisplayMetrics().density);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            delegate.backgroundColor = ((ColorDrawable) background).getColor();
            delegate.init();
        }
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }
}
