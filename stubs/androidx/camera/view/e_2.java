/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package androidx.camera.view;

/** The texture-view preview implementation: its pending surface future, request and listener. */
public class e_2 {
    public Object g;
    public Object h;
    public c_2.a_2 l;
}
