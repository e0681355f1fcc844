/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package androidx.camera.view;

public class c_2 {
    /** Listener told when the preview stream state must be reset. */
    public interface a_2 {
        void a();
    }
}
