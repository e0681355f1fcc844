/*
 * Glide target that shows each loaded bitmap as a rounded drawable in a separate ImageView, using
 * the given context's resources to build it.
 */
package app.aldenix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Both overloads wrap the bitmap in a RoundedBitmapDrawable with corner radius 8 and set it on
 * the last constructor argument, not on the view handed to super.
 */
public class ThumbnailTarget extends BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    public ThumbnailTarget(ImageLoaderEngine imageLoader, ImageView imageView, Context context, ImageView imageView1) {
        super(imageView);
        this.context = context;
        this.imageView = imageView1;
    }

    /**
     * Takes an untyped resource and throws ClassCastException for anything but a Bitmap.
     */
    public void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        Resources res = context.getResources();
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(res, bitmap);
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        roundDrawable.setCornerRadius(8.0f);
        imageView.setImageDrawable(roundDrawable);
    }

    /**
     * Glide calls this with each loaded bitmap; overriding it keeps the loaded bitmap from being
     * set on the view given to super.
     */
    @Override
    protected void setResource(Bitmap resource) {
        Resources res = context.getResources();
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(res, resource);
        roundDrawable.setCornerRadius(8f);
        imageView.setImageDrawable(roundDrawable);
    }
}
