/*
 * Glide target for the external preview screen: when a bitmap arrives it picks the subsampling
 * view for tall images and the plain ImageView otherwise. Load success, failure and clearing are
 * each reported to the preview activity reached through listener's enclosing instances, with
 * failures passed on only for the page currently shown.
 */
package app.aldenix;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.longimage.ImageScaleState;
import app.longimage.ImageUriSource;

/**
 * Shows a loaded bitmap either in the subsampling view, for long images, or in the plain
 * ImageView, and notifies the preview activity. listener must be a
 * PictureExternalPreviewActivity.a_2.a.
 */
public class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final j9.b_2 listener;
    public final SubsamplingScaleImageView largeImageView;
    public final ImageView thumbView;

    public PreviewImageTarget(ImageLoaderEngine imageLoader, j9.b_2 listener, SubsamplingScaleImageView largeImageView, ImageView thumbView) {
        super();
        this.listener = listener;
        this.largeImageView = largeImageView;
        this.thumbView = thumbView;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        Bitmap bitmap = (Bitmap) resource;
        // The preview activity is notified before the bitmap is shown; a null listener skips this.
        if (listener != null) {
            ((PictureExternalPreviewActivity.a_2.a) listener).this$1.this$0.s();
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // An image counts as long when both sides are positive and the height exceeds three
        // widths: 1000×3500 qualifies, 1000×3000 does not.
        boolean isLongImage = bitmapWidth > 0 && bitmapHeight > 0
                && bitmapHeight > bitmapWidth * 3;
        // Exactly one of the two views is made visible for each result.
        largeImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        thumbView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);

        if (isLongImage) {
            // Long images get quick scale, zoom and a 100 ms double-tap zoom, and use center crop
            // as the minimum scale type.
            largeImageView.setQuickScaleEnabled(true);
            largeImageView.setZoomEnabled(true);
            largeImageView.setDoubleTapZoomDuration(100);
            largeImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            largeImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            // The bitmap is handed to the subsampling view wrapped in an ImageUriSource, with an
            // ImageScaleState built from zero, the origin and ORIENTATION_0.
            largeImageView.C(new ImageUriSource(bitmap, true), null, new ImageScaleState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        } else {
            thumbView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // C() runs only when val$a matches the path of the item at J's current position, so failures for
        // other items are ignored.
        if (listener != null) {
            PictureExternalPreviewActivity.a_2.a previewListener = (PictureExternalPreviewActivity.a_2.a) listener;
            int p = previewListener.this$1.this$0.J.getCurrentItem();
            LocalMedia currentMedia = previewListener.this$1.this$0.K.get(p);
            if (TextUtils.equals(previewListener.val$a, currentMedia.path)) {
                previewListener.this$1.this$0.C();
            }
        }

    }

    @Override
    public void onLoadCleared(Drawable drawable) {

        // Clearing notifies the preview activity the same way a successful load does.
        if (listener != null) {
            ((PictureExternalPreviewActivity.a_2.a) listener).this$1.this$0.s();
        }
    }
}
