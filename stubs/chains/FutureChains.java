/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package chains;

import java.util.concurrent.Executor;

import concurrent.ObservableFuture;
import futures.FutureBridge;

public class FutureChains {
    public static final Object NO_TRANSFORM = new Object();

    /** Completes the completer with the future's result once it is done. */
    public static void propagate(boolean cancel, ObservableFuture future, Object transform, FutureBridge.Completer completer, Executor executor) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
    }
}
