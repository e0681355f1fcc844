/*
 * Stand-in for PictureSelector's long-image view (com.luck.picture.lib, not served by Maven
 * Central): a zoomable image view (over the PhotoView stand-in) that shows the picture of a Uri;
 * C(source, preview, state) is its setImage under the short name callers use (a Uri's picture or
 * a loaded bitmap).
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.InputStream;

import app.longimage.ImageScaleState;
import app.longimage.ImageUriSource;

public class SubsamplingScaleImageView extends PhotoView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int ZOOM_FOCUS_CENTER = 2;
    public static final int ORIENTATION_0 = 0;

    private float maxScale = 3.0f;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuickScaleEnabled(boolean enabled) {
        attacher.mMidScale = enabled ? Math.min(1.75f, maxScale) : attacher.mMaxScale;
    }

    public void setZoomEnabled(boolean enabled) {
        attacher.mMaxScale = enabled ? maxScale : attacher.mMinScale + 0.001f;
    }

    public void setDoubleTapZoomDuration(int millis) {
    }

    public void setMinimumScaleType(int scaleType) {
        setScaleType(scaleType == SCALE_TYPE_CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        attacher.update();
    }

    public void setDoubleTapZoomDpi(int dpi) {
    }

    /** Shows source's bitmap or the picture of source.uri; state.scale, when above 1, zooms in. */
    public void C(ImageUriSource source, Object preview, ImageScaleState state) {
        Bitmap bitmap = source.bitmap;
        if (bitmap == null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        setImageBitmap(bitmap);
        if (state != null && state.scale > 1) {
            attacher.setScale(Math.min(state.scale, attacher.mMaxScale), false);
        }
    }
}
