/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's dispatchers in app.callbacks call. */
package source;

import android.os.Handler;

public class EventDispatcher {
    public interface Listener {
        void onLoad(LoadInfo info, LoadData data);
    }

    public static class ListenerEntry {
        public Handler handler;
        public Listener listener;
    }

    /** Calls the listener with the load on its handler. */
    public void dispatch(Handler handler, Listener listener, LoadInfo info, LoadData data) {
        handler.post(() -> listener.onLoad(info, data));
    }
}
