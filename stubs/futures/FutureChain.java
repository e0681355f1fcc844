/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

import java.util.concurrent.Executor;

import listenable.ListenableFuture;

/** A future and the steps chained after it. */
public class FutureChain {
    public final ListenableFuture listener;

    public FutureChain(ListenableFuture listener) {
        this.listener = listener;
    }

    public static FutureChain from(ListenableFuture future) {
        return new FutureChain(future);
    }

    /** The future of step applied to this chain's result. */
    public FutureChain transformAsync(Transformer step, Executor executor) {
        SettableFuture<Object> next = new SettableFuture<>();
        listener.addListener(() -> {
            try {
                ListenableFuture result = step.apply(listener.get());
                result.addListener(() -> {
                    try {
                        next.set(result.get());
                    } catch (Exception e) {
                        next.setException(e);
                    }
                }, Runnable::run);
            } catch (Exception e) {
                next.setException(e);
            }
        }, executor);
        return new FutureChain(next);
    }
}
