package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.List;

import g9.a_2;
import callback.f_2;

/**
 * Takes a selection result and forwards the f of the first item to the host as the image path.
 */
public class GlassCardDataListener implements f_2<a_2> {
    public final GlassCardFragment fragment;

    public GlassCardDataListener(GlassCardFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void a() {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void b(List<a_2> result) {
        // An empty list throws IndexOutOfBoundsException, and items after the first are ignored.
        String imagePath = result.get(0).f;
        // fragment.listener must be a ShareActivityCallback, or this cast throws.
        com.elderex.days.share.ShareActivityCallback listener = (com.elderex.days.share.ShareActivityCallback) fragment.listener;
        listener.onImageSelected(imagePath);
    }
}
