/*
 * Takes the picture picker's result for a GlassCardFragment and hands the first picked path to
 * that fragment's listener through onImageSelected. A cancel does nothing.
 */
package com.elderex.days.share;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import android.annotation.SuppressLint;

import java.util.List;


public class GlassCardDataListener implements OnResultCallbackListener<LocalMedia> {
    public final GlassCardFragment fragment;

    public GlassCardDataListener(GlassCardFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first entry is read, and an empty list throws. The fragment's listener must be
        // a ShareActivityCallback, or the cast fails.
        String imagePath = result.get(0).path;
        com.elderex.days.share.ShareActivityCallback listener = (com.elderex.days.share.ShareActivityCallback) fragment.listener;
        listener.onImageSelected(imagePath);
    }
}
