/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package callbackfuture;

import java.util.concurrent.Executor;

public class ResolvableResult {
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
