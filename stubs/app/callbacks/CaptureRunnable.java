/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

import callbackfuture.CompleterFactory;

/** Fails the capture when the camera executor is gone. */
public class CaptureRunnable implements Runnable {
    public final CompleterFactory.Completer completer;
    public final int kind;

    public CaptureRunnable(CompleterFactory.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.setException(new IllegalStateException("Capture request is cancelled because camera is closed"));
    }
}
