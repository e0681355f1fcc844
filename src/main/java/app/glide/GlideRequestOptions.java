/*
 * Subclasses Glide's RequestOptions so that each option setter returns GlideRequestOptions and
 * chains keep this type. Each override forwards to the superclass and casts the result, which
 * holds as long as the superclass returns an instance of this class. GlideRequests relies on this
 * type, since it converts every options object it stores into one through applyOptions.
 */
package app.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @NonNull
    @Override
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // apply is an override; applyOptions below reaches the same superclass method under a name
        // of its own.
        return (GlideRequestOptions) super.apply(other);
    }

    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        // autoClone makes later changes to locked options act on a copy instead of throwing.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    public GlideRequestOptions error(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // After lock, changing these options throws unless autoClone was called first.
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public GlideRequestOptions override(int width, int height) {
        // The inherited one-argument override is not redeclared here, so its static return type
        // stays the superclass type.
        return (GlideRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequestOptions placeholder(int value) {
        // Takes a drawable resource id shown while loading, as error does for failed loads.
        return (GlideRequestOptions) super.placeholder(value);
    }

    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // value must match the Option's type parameter Y.
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts a multiplier from 0 to 1; for example 0.25 on a 400 pixel target loads at
        // 100 pixels.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Not an override. GlideRequests.setRequestOptions uses it to copy another options object into
     * a new instance of this class.
     */
    public GlideRequestOptions applyOptions(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }
}
