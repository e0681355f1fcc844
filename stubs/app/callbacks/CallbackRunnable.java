/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import android.net.Uri;

/** Tells the saver's callback where the picture went. */
public class CallbackRunnable implements Runnable {
    public final ImageSaver saver;
    public final Uri uri;
    public final int kind;

    public CallbackRunnable(ImageSaver saver, Uri uri, int kind) {
        this.saver = saver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        saver.callback.onSaved(uri);
    }
}
