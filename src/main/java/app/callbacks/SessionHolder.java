/*
 * Holds an ImageSource session's tag, a lock and a completer with no value. Its nested
 * HolderCallback listener keeps a reference back to its holder.
 */
package app.callbacks;

import camera.ImageSource;
import camera.SessionSettings;
import futures.FutureBridge;

public class SessionHolder implements ImageSource {

    public String tag;
    public Object lock;
    public FutureBridge.Completer<Void> completer;

    public static class HolderCallback implements ImageSource.Listener {
        public SessionHolder holder;
    }


    public void configure(SessionSettings settings) {
        throw null;
    }

}
