/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package processing;

import camera.ImageSource;

public class YuvToJpegProcessor {
    public final Object lock = new Object();
    public boolean closed;
    public int processingCount;
    public ImageSource output;
}
