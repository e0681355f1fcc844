package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Picker result handler for the poster card; it forwards the chosen path to the activity callback.
 */
public class PosterShareListener implements j9.f_2<g9.a_2> {
    public final PosterFragment posterFragment;

    public PosterShareListener(PosterFragment posterFragment) {
        this.posterFragment = posterFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void b(List<g9.a_2> result) {
        // Only the first item is read, so an empty list throws here.
        String path = result.get(0).f;
        ((com.elderex.days.share.ShareActivityCallback) posterFragment.listener).onImagePicked(path);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void a() {

    }
}
