/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

import futures.Futures;
import futures.Transformer;
import listenable.ListenableFuture;

/** Decides from the capture state whether the flash is needed. */
public class ImageRunnable2 implements Transformer {
    public final ImageCapture imageCapture;
    public final ImageCapture.CaptureState captureState;

    public ImageRunnable2(ImageCapture imageCapture, ImageCapture.CaptureState captureState) {
        this.imageCapture = imageCapture;
        this.captureState = captureState;
    }

    @Override
    public ListenableFuture apply(Object input) {
        captureState.useFlash = imageCapture.hasFlashUnit && imageCapture.flashMode == 1;
        return Futures.immediateFuture(null);
    }
}
