/* Stand-in for an internal class of the camera/futures code bundled into the app (CameraX, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package app.callbacks;

public class CameraXInitializer {
    public final Object lock = new Object();
    /** 0 new, 1 initializing, 2 initialized. */
    public int state;
}
