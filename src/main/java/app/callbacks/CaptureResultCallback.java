/*
 * Queues a capture-result check for later. The five values captured at construction are bundled
 * with the completer that the future factory passes in, forming a CaptureResultEntry. That entry
 * is appended to the owning session's pendingResults list under the list's own lock. The returned
 * string labels the future being created.
 */
package app.callbacks;

import java.util.Objects;

public final class CaptureResultCallback implements callbackfuture.CompleterFactory.Resolver {
    public final ImageCapture.CaptureSession owner;
    public final ImageCapture.CaptureSession.SessionEntry entry;
    public final long frameNumber;
    public final long timestamp;
    public final Object extra;

    public CaptureResultCallback(ImageCapture.CaptureSession owner, ImageCapture.CaptureSession.SessionEntry entry, long frameNumber, long timestamp, Object extra) {
        this.owner = owner;
        this.entry = entry;
        this.frameNumber = frameNumber;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    @Override
    public final Object attachCompleter(callbackfuture.CompleterFactory.Completer completer) {
        ImageCapture.CaptureSession captureSession = this.owner;
        ImageCapture.CaptureSession.SessionEntry sessionEntry = this.entry;
        long frameNumber = this.frameNumber;
        long timestamp = this.timestamp;
        Object extra = this.extra;
        Objects.requireNonNull(captureSession);
        CaptureResultEntry captureResultEntry = new CaptureResultEntry(captureSession, sessionEntry, completer, frameNumber, timestamp, extra);
        // Locking on the list itself keeps this add from interleaving with any other code that
        // synchronizes on pendingResults.
        synchronized (captureSession.pendingResults) {
            captureSession.pendingResults.add(captureResultEntry);
        }
        return "checkCaptureResult";
    }
}
