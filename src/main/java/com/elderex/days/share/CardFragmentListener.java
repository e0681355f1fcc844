package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.List;

import callback.ResultCallback;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Forwards the path of a picked media item to cardFragment.listener, which must implement
 * ShareActivityCallback or the cast throws.
 */
public class CardFragmentListener implements ResultCallback<LocalMedia> {

    public final WhiteCardFragment cardFragment;
    public CardFragmentListener(WhiteCardFragment cardFragment){
        this.cardFragment = cardFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onStart() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoaded(List<LocalMedia> result) {
        // Only the first result is used. An empty list throws IndexOutOfBoundsException.
        String path = result.get(0).path;
        ((ShareActivityCallback) cardFragment.listener).onImageSelected(path);
    }

}
