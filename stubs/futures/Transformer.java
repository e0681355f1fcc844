/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

import listenable.ListenableFuture;

public interface Transformer {
    ListenableFuture apply(Object input);
}
