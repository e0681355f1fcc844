/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

import callbackfuture.CompleterFactory;

/** Completes the capture once its steps are done and turns the flash off again. */
public class CaptureDoneRunnable implements Runnable {
    public final ImageCapture imageCapture;
    public final ImageCapture.CaptureState captureState;
    public final CompleterFactory.Completer completer;

    public CaptureDoneRunnable(ImageCapture imageCapture, ImageCapture.CaptureState captureState, CompleterFactory.Completer completer) {
        this.imageCapture = imageCapture;
        this.captureState = captureState;
        this.completer = completer;
    }

    @Override
    public void run() {
        imageCapture.flashOn = false;
        completer.set(null);
    }
}
