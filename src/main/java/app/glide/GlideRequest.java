package app.glide;

import android.content.Context;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;

import h4.f_2;

import p3.m_2;

import r3.k_2;

import y3.l_2;

/**
 * Each override re-casts the parent's result to GlideRequest, so chained calls keep this type.
 */
public class GlideRequest<TranscodeType> extends h_2 {
    public GlideRequest(com.bumptech.glide.b_2 glide, i_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public h4.a_2 C(boolean isCacheable) {
        return (GlideRequest) super.C(isCacheable);
    }

    @Override
    public h_2 D(f_2 requestListener) {
        return (GlideRequest) super.D(requestListener);
    }

    @Override
    public h_2 E_2(h4.a_2 requestOptions) {
        return (GlideRequest) super.E_2(requestOptions);
    }

    @Override
    public h_2 H(h_2 thumbnailRequest) {
        return (GlideRequest) super.H(thumbnailRequest);
    }

    @Override
    public h_2 I(Object resourceId) {
        return (GlideRequest) super.I(resourceId);
    }

    @Override
    public h_2 N(f_2 requestListener) {
        return (GlideRequest) super.N(requestListener);
    }

    @Override
    public h_2 O(Integer resourceId) {
        return (GlideRequest) super.O(resourceId);
    }

    /**
     * P and Q both route to R, not to super.P or super.Q.
     */
    @Override
    public h_2 P(Object obj) {
        return (GlideRequest) R(obj);
    }

    @Override
    public h_2 Q(String str) {
        return (GlideRequest) R(str);
    }

    @Override
    public h_2 T(h_2 thumbnailRequest) {
        return (GlideRequest) super.T(thumbnailRequest);
    }

    @Override
    public h_2 U(j_2 transitionOptions) {
        return (GlideRequest) super.U(transitionOptions);
    }

    /**
     * d_4 delegates here, so both copy paths return a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public h4.a_2 d_4() {
        return clone();
    }

    @Override
    public h4.a_2 e(Class resourceClass) {
        return (GlideRequest) super.e(resourceClass);
    }

    @Override
    public h4.a_2 f(k_2 diskCacheStrategy) {
        return (GlideRequest) super.f(diskCacheStrategy);
    }

    @Override
    public h4.a_2 g(l_2 downsampleStrategy) {
        return (GlideRequest) super.g(downsampleStrategy);
    }

    @Override
    public h4.a_2 h(int value) {
        return (GlideRequest) super.h(value);
    }

    @Override
    public h4.a_2 j() {
        // Same as GlideRequestOptions.j: sets w directly and returns this without calling up.
        w = true;
        return this;
    }

    @Override
    public h4.a_2 k() {
        return (GlideRequest) super.k();
    }

    @Override
    public h4.a_2 l() {
        return (GlideRequest) super.l();
    }

    @Override
    public h4.a_2 m() {
        return (GlideRequest) super.m();
    }

    @Override
    public h4.a_2 o(int size) {
        // Square shortcut, for example o(200) becomes p(200, 200).
        return (GlideRequest) p(size, size);
    }

    @Override
    public h4.a_2 p(int width, int height) {
        return (GlideRequest) super.p(width, height);
    }

    @Override
    public h4.a_2 q(int value) {
        return (GlideRequest) super.q(value);
    }

    @Override
    public h4.a_2 r(com.bumptech.glide.f_2 priority) {
        return (GlideRequest) super.r(priority);
    }

    @Override
    public h4.a_2 t(p3.h_2 option, Object value) {
        return (GlideRequest) super.t(option, value);
    }

    @Override
    public h4.a_2 u(p3.f_2 key) {
        return (GlideRequest) super.u(key);
    }

    @Override
    public h4.a_2 v(float sizeMultiplier) {
        return (GlideRequest) super.v(sizeMultiplier);
    }

    @Override
    public h4.a_2 w(boolean skipMemoryCache) {
        return (GlideRequest) super.w(skipMemoryCache);
    }

    @Override
    public h4.a_2 y(m_2 transformation) {
        // As in GlideRequestOptions, y forwards to z with true.
        return (GlideRequest) z(transformation, true);
    }

    @Override
    public h4.a_2 a(h4.a_2 other) {
        // Routed to E_2 rather than super.a, so a(x) and E_2(x) behave the same.
        return (GlideRequest) super.E_2(other);
    }

    @Override
    public h4.a_2 c() {
        return (GlideRequest) super.c();
    }
}
