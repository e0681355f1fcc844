/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

/** Replays the last event to its listeners once. */
public class ReplayDispatcher {
    public final Object lock = new Object();
    public Runnable scheduledTask;
    public ReplayEvent pendingReplay;
    public final List<ReplayEvent> dispatched = new ArrayList<>();

    public void dispatch(ReplayEvent event) {
        dispatched.add(event);
    }
}
