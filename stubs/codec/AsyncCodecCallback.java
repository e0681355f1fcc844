/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package codec;

public class AsyncCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;

    public void flushInternal() {
    }

    public void setInternalException(IllegalStateException exception) {
        internalException = exception;
    }
}
