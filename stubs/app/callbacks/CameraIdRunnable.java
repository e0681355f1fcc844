/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

/** Caches the camera id before a capture. */
public class CameraIdRunnable implements Runnable {
    public final ImageCapture imageCapture;

    public CameraIdRunnable(ImageCapture imageCapture) {
        this.imageCapture = imageCapture;
    }

    @Override
    public void run() {
        imageCapture.cachedId.set(imageCapture.getCameraId());
    }
}
