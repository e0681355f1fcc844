/*
 * Stops an item's loading spinner when Glide finishes a cover request, whether the request
 * succeeded or failed. Both callbacks cancel the animator the adapter started and hide the
 * holder's loadingView. They return false, so Glide still puts the image or the error drawable on
 * the target itself.
 */
package com.elderex.days.daysCover;

import android.animation.ObjectAnimator;
import android.view.View;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;



public class CoverImageListener implements RequestListener<Drawable> {
    public final ObjectAnimator animator;
    public final CoverDownloadFragment.CoverAdapter.CoverViewHolder holder;

    /**
     * The adapter argument is not stored.
     */
    public CoverImageListener(CoverDownloadFragment.CoverAdapter this$1, ObjectAnimator objectAnimator, CoverDownloadFragment.CoverAdapter.CoverViewHolder viewHolder) {
        this.animator = objectAnimator;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.animator.cancel();
        this.holder.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.animator.cancel();
        this.holder.loadingView.setVisibility(View.GONE);
        return false;
    }
}
