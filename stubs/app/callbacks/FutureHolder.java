/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import java.util.concurrent.Future;

public class FutureHolder {
    public Future<?> future;
}
