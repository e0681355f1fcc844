/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Writes a captured picture to its destination file or MediaStore entry. */
public class ImageSaver {
    public enum ImageSaveError {
        FILE_IO_FAILED
    }

    public interface OnSavedCallback {
        void onSaved(Uri uri);

        void onError(ImageSaveError error, String message, Throwable cause);
    }

    public ImageCapture.OutputFileOptions outputFileOptions;
    public Executor callbackExecutor;
    public OnSavedCallback callback;

    public boolean copyToUri(File file, Uri uri) throws IOException {
        try (OutputStream out = outputFileOptions.contentResolver.openOutputStream(uri);
             InputStream in = new FileInputStream(file)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        }
    }

    public void clearPendingFlag(Uri uri) {
        ContentValues values = new ContentValues();
        values.put("is_pending", 0);
        outputFileOptions.contentResolver.update(uri, values, null, null);
    }

    public void postError(ImageSaveError error, String message, Throwable cause) {
        callbackExecutor.execute(() -> callback.onError(error, message, cause));
    }
}
