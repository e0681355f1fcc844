package app.aldenix;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity$a_2$a;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Shows a loaded bitmap either in the subsampling view, for long images, or in the plain
 * ImageView, and notifies the preview activity. listener must be a
 * PictureExternalPreviewActivity$a_2$a.
 */
public class PreviewImageTarget extends i4.c_2 {
    public final j9.b_2 listener;
    public final SubsamplingScaleImageView largeImageView;
    public final ImageView thumbView;

    public PreviewImageTarget(ImageLoader imageLoader, j9.b_2 listener, SubsamplingScaleImageView largeImageView, ImageView thumbView) {
        super();
        this.listener = listener;
        this.largeImageView = largeImageView;
        this.thumbView = thumbView;
    }

    @Override
    public void l(Drawable placeholder) {

    }

    @Override
    public void h(Object resource, j4.d transition) {

        // resource must be a Bitmap; any other type throws here.
        Bitmap bitmap = (Bitmap) resource;
        if (listener != null) {
            ((PictureExternalPreviewActivity$a_2$a) listener).this$1.this$0.s();
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // An image is long when its height exceeds three times its width: 1000x3001 is long,
        // 1000x3000 is not. A zero width or height never counts.
        boolean isLongImage = bitmapWidth > 0 && bitmapHeight > 0
                && bitmapHeight > bitmapWidth * 3;
        // Exactly one of the two views is left visible.
        largeImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        thumbView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);

        if (isLongImage) {
            largeImageView.setQuickScaleEnabled(true);
            largeImageView.setZoomEnabled(true);
            largeImageView.setDoubleTapZoomDuration(100);
            largeImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            largeImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            largeImageView.C(new s9.e_2(bitmap, true), null, new s9.f_2(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        } else {
            thumbView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void i(Drawable errorDrawable) {
        // C() runs only when val$a matches e of the item at J's current position, so failures for
        // other items are ignored.
        if (listener != null) {
            PictureExternalPreviewActivity$a_2$a previewListener = (PictureExternalPreviewActivity$a_2$a) listener;
            int p = previewListener.this$1.this$0.J.getCurrentItem();
            g9.a_2 currentMedia = previewListener.this$1.this$0.K.get(p);
            if (TextUtils.equals(previewListener.val$a, currentMedia.e)) {
                previewListener.this$1.this$0.C();
            }
        }

    }

    @Override
    public void d(Drawable drawable) {

        // A cleared load calls s(), the same as a successful one.
        if (listener != null) {
            ((PictureExternalPreviewActivity$a_2$a) listener).this$1.this$0.s();
        }
    }
}
