/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import android.view.Surface;

/** What became of a surface handed to the preview: the result code and the surface. */
public class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
