/*
 * Receives the media picker's result for PostcardFragment and passes the first picked item's path
 * to the fragment's listener, cast to ShareActivityCallback; a cancel does nothing.
 */
package com.elderex.days.share;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import android.annotation.SuppressLint;

import java.util.List;

public class PostcardShareListener implements OnResultCallbackListener<LocalMedia> {
    public final PostcardFragment postcardFragment;

    public PostcardShareListener(PostcardFragment postcardFragment) {
        this.postcardFragment = postcardFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first entry is used, so the list must hold at least one item.
        String path = result.get(0).path;
        ((com.elderex.days.share.ShareActivityCallback) postcardFragment.listener).onImagePicked(path);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {

    }
}
