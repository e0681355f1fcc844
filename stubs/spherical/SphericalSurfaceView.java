/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import player.Player;

public class SphericalSurfaceView {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Player.VideoComponent videoComponent;
}
