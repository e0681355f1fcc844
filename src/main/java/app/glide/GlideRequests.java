package app.glide;

import android.content.Context;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;

import e4.m_2;

import h4.g_2;

public class GlideRequests extends i_2 {
    public GlideRequests(com.bumptech.glide.b_2 glide, e4.h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public h_2 b(Class resourceClass) {
        // Builds a GlideRequest directly, so requests made here are GlideRequest instances, as the
        // casts below expect.
        return new GlideRequest<>(d, this, resourceClass, e);
    }

    @Override
    public h_2 j() {
        return (GlideRequest) super.j();
    }

    @Override
    public h_2 m() {
        return (GlideRequest) super.m();
    }

    @Override
    public h_2 o(Integer resourceId) {
        return (GlideRequest) m().O(resourceId);
    }

    @Override
    public h_2 p(Object obj) {
        return (GlideRequest) m().P(obj);
    }

    @Override
    public h_2 q(String str) {
        return (GlideRequest) m().Q(str);
    }

    @Override
    public void s(g_2 requestOptions) {
        // Options of any other type are copied into a new GlideRequestOptions before being passed
        // up, so later casts to GlideRequestOptions hold.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions);
        }
        super.s(requestOptions);
    }
}
