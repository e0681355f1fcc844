/*
 * Centered popup offering a gallery item and a video item, capped at 85% of the screen height.
 */
package com.elderex.days.dialog;

import display.ScreenUtils;

import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.elderex.daysasd.R;

public class CenterPostChooseDialog extends CenterPopupView {

    public static final int DEFAULT_TYPE = 0;

    public CenterPostChooseDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.center_choose_post;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void p() {
        // Each item gets its own listener class and code, 5 for gallery and 7 for video, so the
        // two taps are handled on separate paths.
        findViewById(R.id.item_gallery).setOnClickListener(new DispatchClickListener(this, 5));
        findViewById(R.id.item_video).setOnClickListener(new ActionClickListener(this, 7));
    }

}
