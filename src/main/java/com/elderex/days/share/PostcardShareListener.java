package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Picker result handler for the postcard card; it forwards the chosen path to the fragment's
 * activity callback.
 */
public class PostcardShareListener implements j9.f_2<g9.a_2> {
    public final PostcardFragment postcardFragment;

    public PostcardShareListener(PostcardFragment postcardFragment) {
        this.postcardFragment = postcardFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void b(List<g9.a_2> result) {
        // Only the first item is used, so an empty list throws here.
        String path = result.get(0).f;
        ((com.elderex.days.share.ShareActivityCallback) postcardFragment.listener).onImagePicked(path);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void a() {

    }
}
