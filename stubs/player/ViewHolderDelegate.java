/* Stand-in for an internal class of the player/list-state code bundled into the app (ExoPlayer UI, RecyclerView state tracking; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package player;

public class ViewHolderDelegate {
}
