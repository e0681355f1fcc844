/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

/** Bridges a callback to a future: the resolver is handed the completer that finishes it. */
public class FutureBridge {
    public static class Completer<T> {
        public T value;
        public Throwable error;
        public boolean done;

        public boolean set(T value) {
            this.value = value;
            done = true;
            return true;
        }

        public boolean setException(Throwable error) {
            this.error = error;
            done = true;
            return true;
        }
    }

    public interface Resolver {
        Object onDeinit(Completer p);
    }
}
