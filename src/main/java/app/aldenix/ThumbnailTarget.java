package app.aldenix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Both overloads wrap the bitmap in r0.b_2, call b(8f) and set it on the last constructor
 * argument, not on the view handed to super.
 */
public class ThumbnailTarget extends i4.b_2 {
    public final Context context;
    public final ImageView imageView;

    public ThumbnailTarget(ImageLoader imageLoader, ImageView imageView, Context context, ImageView imageView1) {
        super(imageView);
        this.context = context;
        this.imageView = imageView1;
    }

    @Override
    public void b(Object resource) {
        // resource must be a Bitmap, or the cast throws.
        Bitmap bitmap = (Bitmap) resource;
        Resources res = context.getResources();
        r0.c_2 roundDrawable = new r0.b_2(res, bitmap);
        roundDrawable.b(8.0f);
        imageView.setImageDrawable(roundDrawable);
    }

    @Override
    public void b(Bitmap resource) {
        Resources res = context.getResources();
        r0.c_2 roundDrawable = new r0.b_2(res, resource);
        roundDrawable.b(8f);
        imageView.setImageDrawable(roundDrawable);
    }
}
