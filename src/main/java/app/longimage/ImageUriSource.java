package app.longimage;

import android.net.Uri;

/**
 * The picture a long-image view shows, by Uri.
 */
public final class ImageUriSource {
    public final Uri uri;

    public ImageUriSource(Uri uri) {
        this.uri = uri;
    }
}
