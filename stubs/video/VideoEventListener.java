/* Stand-in for an internal class of the camera/player code bundled into the app (CameraX, ExoPlayer; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package video;

import decoder.DecoderCounters;

public interface VideoEventListener {
    void onDecoderReleased(String decoderName);

    void onDisabled(DecoderCounters counters);

    class EventDispatcher {
        public VideoEventListener listener;
    }
}
