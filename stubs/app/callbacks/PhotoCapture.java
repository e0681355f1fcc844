/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import java.util.concurrent.Executor;

public class PhotoCapture {
    public static final Defaults DEFAULTS = new Defaults();

    public static class Defaults {
    }

    public static class SaveOptions {
    }

    public interface SaveCallback {
        void onSaved(SaveOptions options);
    }

    /** Hands the options to the callback on the executor; there is no camera to take a picture. */
    public void takePicture(SaveOptions options, Executor executor, SaveCallback callback) {
        executor.execute(() -> callback.onSaved(options));
    }
}
