package com.elderex.days.setting;

import android.content.Intent;


import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.OnChooseListener;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * Dispatcher of the app's small callbacks, switched on kind: 19
 * fades the animation settings title bar while the page is pulled, 26 runs the WebDAV screen's
 * menu.
 */
public final class ActionDispatcher implements SpringBackLayout.OnSlideListener, OnChooseListener {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSlide(double scale, float side) {
        animSettingActivity activity = (animSettingActivity) target;
        if (side == 0) {
            return;
        }
        float alpha = (float) (5 * scale);
        if (alpha == 1f || alpha == 5f) {
            return;
        }
        activity.binding.titleBar.setAlpha(alpha <= 1 ? 1f - 1.5f * alpha : 0);
    }

    @Override
    public void onItemChosen(int position, String title) {
        webdavActivity activity = (webdavActivity) target;
        if (position == 0) {
            WebdavDialog.showDialog(activity, null);
        } else if (position == 1) {
            activity.scanRedundantFiles();
        } else {
            Intent intent = new Intent(activity, urlBrowseActivity.class);
            intent.putExtra("url", "https://support.qq.com/embed/phone/PRODUCT_ID/faqs/118096");
            intent.putExtra("title", "使用帮助");
            activity.startActivity(intent);
        }
    }
}
