/*
 * Contract for decoding a whole Bitmap from a Uri; lookup and I/O failures surface as checked
 * exceptions.
 */
package image.source;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public interface ImageDecoder {
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
