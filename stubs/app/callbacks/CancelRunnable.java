/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

import futures.FutureChain;

/** Cancels the chain when the caller gives up. */
public class CancelRunnable implements Runnable {
    public final FutureChain chain;
    public final int kind;

    public CancelRunnable(FutureChain chain, int kind) {
        this.chain = chain;
        this.kind = kind;
    }

    @Override
    public void run() {
        chain.listener.cancel(true);
    }
}
