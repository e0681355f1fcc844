/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

import futures.Futures;
import futures.Transformer;
import listenable.ListenableFuture;

/** Issues the capture request of the config. */
public class CaptureStepRunnable implements Transformer {
    public final ImageCapture imageCapture;
    public final ImageCapture.CaptureConfig captureConfig;

    public CaptureStepRunnable(ImageCapture imageCapture, ImageCapture.CaptureConfig captureConfig) {
        this.imageCapture = imageCapture;
        this.captureConfig = captureConfig;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.immediateFuture(captureConfig);
    }
}
