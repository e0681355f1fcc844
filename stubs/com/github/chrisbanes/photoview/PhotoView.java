/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (not served by Maven Central): an
 * ImageView zoomed and panned by its PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import gestures.OnViewTapListener;

public class PhotoView extends AppCompatImageView {
    public final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        attacher.clickListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        attacher.scaleChangeListener = listener;
    }

    public float getScale() {
        return attacher.getScale();
    }
}
