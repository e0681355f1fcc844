package app.callbacks;

public class CaptureCompleterHolder extends capture.CaptureBase {

    /**
     * Kept so the capture callbacks can resolve the pending future.
     */
    public final callbackfuture.CompleterFactory.Completer completer;

    // imageCapture is the enclosing capture use case
    public CaptureCompleterHolder(ImageCapture imageCapture, callbackfuture.CompleterFactory.Completer completer) {
        this.completer = completer;
    }
}
