/*
 * Describes where an image comes from: an in-memory bitmap, a Uri or a resource id. Each
 * constructor sets exactly one of these and leaves the other two null. The bitmap form records the
 * bitmap's size and turns tiling off. The Uri and resource forms turn tiling on and leave sWidth
 * and sHeight at 0.
 */
package image.source;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {

    static final String FILE_SCHEME = "file:///";

    public final Uri uri;
    public final Bitmap bitmap;
    public final Integer resourceId;

    public boolean tile;
    public int sWidth;
    public int sHeight;
    public boolean cached;

    public ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.tile = false;
        this.sWidth = bitmap.getWidth();
        this.sHeight = bitmap.getHeight();
        this.cached = cached;
    }

    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        if (uriString.startsWith(FILE_SCHEME) && !new File(uriString.substring(FILE_SCHEME.length() - 1)).exists()) {
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Fallback to encoded URI. This exception is not expected.
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        this.tile = true;
    }

    public ImageSource(int resource) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resource;
        this.tile = true;
    }
}
