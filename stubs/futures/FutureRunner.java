/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

/** Copies the chain's result into its own future when run. */
public class FutureRunner<V> extends SettableFuture<Object> implements Runnable {
    public final ExecutorFuture output;
    public final FutureChain chain;

    public FutureRunner(ExecutorFuture output, FutureChain chain) {
        this.output = output;
        this.chain = chain;
    }

    @Override
    public void run() {
        try {
            Object value = chain.listener.get();
            output.set(value);
            set(value);
        } catch (Exception e) {
            output.setException(e);
            setException(e);
        }
    }
}
