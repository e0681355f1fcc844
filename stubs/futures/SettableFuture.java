/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listenable.ListenableFuture;

/** A future completed by set/setException; listeners run once it is done. */
public class SettableFuture<V> implements ListenableFuture<V> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private V value;
    private Throwable error;
    private boolean cancelled;

    public synchronized boolean set(V value) {
        if (isDone()) return false;
        this.value = value;
        finish();
        return true;
    }

    public synchronized boolean setException(Throwable error) {
        if (isDone()) return false;
        this.error = error;
        finish();
        return true;
    }

    private void finish() {
        latch.countDown();
        for (Runnable r : listeners) r.run();
        listeners.clear();
    }

    @Override
    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable run = () -> executor.execute(listener);
        if (isDone()) run.run(); else listeners.add(run);
    }

    @Override
    public synchronized boolean cancel(boolean mayInterrupt) {
        if (isDone()) return false;
        cancelled = true;
        finish();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return latch.getCount() == 0;
    }

    /**
     * After cancel this get returns a null value, whereas Guava's get throws
     * CancellationException.
     */
    @Override
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        if (error != null) throw new ExecutionException(error);
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) throw new TimeoutException();
        return get();
    }
}
