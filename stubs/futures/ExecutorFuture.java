/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package futures;

public class ExecutorFuture extends SettableFuture<Object> {
    public final Object mapper;

    public ExecutorFuture(Object mapper) {
        this.mapper = mapper;
    }
}
