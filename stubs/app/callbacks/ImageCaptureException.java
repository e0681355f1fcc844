/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

public class ImageCaptureException extends Exception {
    public final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
