/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package camera;

import futures.FutureBridge;

public class ManagedSurface {
    public final Object lock = new Object();
    public FutureBridge.Completer terminationCompleter;
}
