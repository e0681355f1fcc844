/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

import listenable.ListenableFuture;

public class Futures {
    public static ListenableFuture immediateFuture(Object value) {
        SettableFuture<Object> future = new SettableFuture<>();
        future.set(value);
        return future;
    }

    /** Runs the callback once the chain is done. */
    public static class Listener<V> implements Runnable {
        public final FutureChain chain;
        public final Runnable callback;

        public Listener(FutureChain chain, Runnable callback) {
            this.chain = chain;
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.run();
        }
    }
}
