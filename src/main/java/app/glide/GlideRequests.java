/*
 * Subclasses Glide's RequestManager so that every request it starts is a GlideRequest and every
 * default options object it keeps is a GlideRequestOptions. as builds the GlideRequest directly.
 * asBitmap, asDrawable and the load overloads cast what the superclass returns, which works as
 * long as the superclass builds those through as.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        // Each load starts from asDrawable, so the result type is Drawable whatever the model.
        return (GlideRequest<Drawable>) asDrawable().load(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(Object obj) {
        return (GlideRequest<Drawable>) asDrawable().load(obj);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(String str) {
        return (GlideRequest<Drawable>) asDrawable().load(str);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Wraps any other RequestOptions by copying it into a fresh GlideRequestOptions, so later
        // casts to that type hold.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
