package app.longimage;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The picture a long-image view shows, by Uri, or a bitmap already loaded (cached: the view may
 * keep it, as the loader holds it anyway).
 */
public final class ImageUriSource {
    public final Uri uri;
    public final Bitmap bitmap;
    public final boolean cached;

    public ImageUriSource(Uri uri) {
        this.uri = uri;
        this.bitmap = null;
        this.cached = false;
    }

    public ImageUriSource(Bitmap bitmap, boolean cached) {
        this.uri = null;
        this.bitmap = bitmap;
        this.cached = cached;
    }
}
