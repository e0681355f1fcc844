/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package source;

import extractor.SeekMap;

public class ProgressivePeriod {
    public SeekMap seekMap;
    public Object headers;
    public long durationUs;
    public long length = -1;
    public boolean isLive;
    public int dataType;
    public Object listener;
    public boolean prepared;

    public void maybeFinishPrepare() {
        prepared = seekMap != null;
    }
}
