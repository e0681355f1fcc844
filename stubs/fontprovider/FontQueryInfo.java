/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package fontprovider;

import android.net.Uri;

/** Result of a font provider query: 0 is success. */
public class FontQueryInfo {
    public int resultCode;
    public Uri uri;
}
