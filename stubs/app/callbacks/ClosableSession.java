/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

/** A capture session that is closed once: its stream, its resource and then its listener. */
public class ClosableSession {
    public interface Closeable {
        void close();
    }

    public interface Resource {
        void release();
    }

    public interface Listener {
        void onClosed();
    }

    public final Object lock = new Object();
    public boolean closed;
    public Closeable closeable;
    public Resource resource;
    public Listener listener;
}
