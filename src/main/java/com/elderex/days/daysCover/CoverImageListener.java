package com.elderex.days.daysCover;

import android.animation.ObjectAnimator;
import android.view.View;

import h4.f_2;

import i4.h_2;

import r3.q_2;

/**
 * The spinner animator repeats without end, so these two methods are what stop it.
 */
public class CoverImageListener implements f_2 {
    public final ObjectAnimator animator;
    public final CoverDownloadFragment.CoverAdapter.CoverViewHolder holder;

    public CoverImageListener(CoverDownloadFragment.CoverAdapter this$1, ObjectAnimator objectAnimator, CoverDownloadFragment.CoverAdapter.CoverViewHolder viewHolder) {
        this.animator = objectAnimator;
        this.holder = viewHolder;
    }

    @Override // h4.f_2
    public boolean b(q_2 glideException, Object model, h_2 target, boolean isFirstResource) {
        // Success and failure both cancel the animator and hide the loading view, so the spinner
        // never outlives the load.
        this.animator.cancel();
        this.holder.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override // h4.f_2
    public boolean m(Object resource, Object model, h_2 target, p3.a_2 dataSource, boolean isFirstResource) {
        this.animator.cancel();
        this.holder.loadingView.setVisibility(View.GONE);
        return false;
    }
}
