/* Stand-in for an internal class of the camera code bundled into the app (CameraX; not served by Maven Central): only the members the app's camera helpers in app.callbacks use. */
package app.callbacks;

import callbackfuture.CompleterFactory;

/** A capture waiting for the result of its frame. */
public class CaptureResultEntry {
    public final ImageCapture.CaptureSession session;
    public final ImageCapture.CaptureSession.SessionEntry entry;
    public final CompleterFactory.Completer completer;
    public final long frameNumber;
    public final long timestamp;
    public final Object extra;

    public CaptureResultEntry(ImageCapture.CaptureSession session, ImageCapture.CaptureSession.SessionEntry entry,
                              CompleterFactory.Completer completer, long frameNumber, long timestamp, Object extra) {
        this.session = session;
        this.entry = entry;
        this.completer = completer;
        this.frameNumber = frameNumber;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
