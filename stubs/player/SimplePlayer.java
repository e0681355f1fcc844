/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package player;

import android.view.Surface;

public class SimplePlayer implements Player.VideoComponent {
    public Surface surface;

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }
}
