/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

/** Turns the flash on before a capture. */
public class ImageRunnable implements Runnable {
    public final ImageCapture imageCapture;

    public ImageRunnable(ImageCapture imageCapture) {
        this.imageCapture = imageCapture;
    }

    @Override
    public void run() {
        imageCapture.flashOn = true;
    }
}
