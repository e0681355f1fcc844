/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package callbackfuture;

import futures.SettableFuture;
import listenable.ListenableFuture;

/** Builds a future that a resolver completes through the completer it is handed. */
public class CompleterFactory {
    public interface Resolver {
        Object attachCompleter(Completer completer);
    }

    public static class Completer extends SettableFuture<Object> {
        public ResolvableResult cancellationFuture = new ResolvableResult();
    }

    public static ListenableFuture create(Resolver resolver) {
        Completer completer = new Completer();
        resolver.attachCompleter(completer);
        return completer;
    }
}
