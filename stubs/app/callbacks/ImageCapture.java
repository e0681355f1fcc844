/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;

/** Still-picture capture use case; there is no camera, so it is never bound. */
public class ImageCapture {
    public boolean hasFlashUnit;
    public boolean flashOn;
    public int flashMode;
    public final java.util.concurrent.atomic.AtomicReference<Integer> cachedId = new java.util.concurrent.atomic.AtomicReference<>();
    public final java.util.concurrent.ExecutorService backgroundExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public final futures.SettableFuture<Object> executor = new futures.SettableFuture<>();
    public final Scheduler scheduler = new Scheduler();

    public int getCameraId() {
        return 0;
    }

    public static class CaptureState {
        public boolean useFlash;
    }

    public static class CaptureConfig {
    }

    /** The captures waiting for their frame results. */
    public static class CaptureSession {
        public final java.util.List<CaptureResultEntry> pendingResults = new java.util.ArrayList<>();

        public static class SessionEntry {
        }
    }

    /** Runs a step after a delay and completes with the given value. */
    public static class Scheduler {
        public listenable.ListenableFuture schedule(Runnable step, long delayMillis, Object value) {
            futures.SettableFuture<Object> future = new futures.SettableFuture<>();
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                step.run();
                future.set(value);
            }, delayMillis);
            return future;
        }
    }

    public static final PoolConfig DEFAULT_CONFIG = new PoolConfig();

    public static class PoolConfig {
    }

    public interface CaptureCallback {
    }

    /** Forwards a capture result to the callback of the picker's camera view. */
    public static class ForwardingCallback implements CaptureCallback {
        public Object val$e;
    }

    public static class OutputFileOptions {
        public File file;
        public ContentResolver contentResolver;
        public Uri saveCollection;
        public ContentValues contentValues;
    }
}
