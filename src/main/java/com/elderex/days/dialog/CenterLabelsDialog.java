/*
 * Centered popup that shows the label layout, capped at 85% of the screen height, with no
 * listeners or content set here.
 */
package com.elderex.days.dialog;

import display.ScreenUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.elderex.daysasd.R;

public class CenterLabelsDialog extends CenterPopupView {

    public CenterLabelsDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.center_label_dialog;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }


}
