package app.glide;

import com.bumptech.glide.f_2;

import h4.g_2;

import p3.h_2;
import p3.m_2;

import r3.k_2;

import y3.l_2;

/**
 * Every override calls up and casts the result to this class, so chained calls keep returning
 * GlideRequestOptions. If the parent ever returns another type, the cast throws
 * ClassCastException.
 */
public final class GlideRequestOptions extends g_2 {
    @Override
    @Deprecated
    @SafeVarargs
    public final h4.a_2 B(m_2... transformations) {
        return (GlideRequestOptions) super.B(transformations);
    }

    @Override
    public h4.a_2 C(boolean isCacheable) {
        return (GlideRequestOptions) super.C(isCacheable);
    }

    @Override
    public h4.a_2 a(h4.a_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public h4.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public Object clone() {
        // clone goes through d_4, so both copy paths give the same result.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public h4.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public h4.a_2 e(Class resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public h4.a_2 f(k_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public h4.a_2 g(l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public h4.a_2 h(int value) {
        return (GlideRequestOptions) super.h(value);
    }

    @Override
    public h4.a_2 j() {
        // Sets the flag directly and returns this without calling up.
        w = true;
        return this;
    }

    @Override
    public h4.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public h4.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public h4.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public h4.a_2 p(int width, int height) {
        return (GlideRequestOptions) super.p(width, height);
    }

    @Override
    public h4.a_2 q(int value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public h4.a_2 r(f_2 priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @Override
    public h4.a_2 t(h_2 option, Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @Override
    public h4.a_2 u(p3.f_2 key) {
        return (GlideRequestOptions) super.u(key);
    }

    @Override
    public h4.a_2 v(float sizeMultiplier) {
        return (GlideRequestOptions) super.v(sizeMultiplier);
    }

    @Override
    public h4.a_2 w(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.w(skipMemoryCache);
    }

    @Override
    public h4.a_2 y(m_2 transformation) {
        // Forwards to z and passes true as its second argument.
        return (GlideRequestOptions) z(transformation, true);
    }

    /**
     * Not an override. GlideRequests.s uses it to copy another options object into a new instance
     * of this class.
     */
    public GlideRequestOptions applyOptions(h4.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }
}
