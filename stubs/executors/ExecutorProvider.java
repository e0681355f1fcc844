/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package executors;

import java.util.concurrent.Executor;

public class ExecutorProvider {
    /** Runs each task at once on the calling thread. */
    public static Executor direct() {
        return Runnable::run;
    }
}
