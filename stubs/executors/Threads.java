/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Threads {
    public static Executor mainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
