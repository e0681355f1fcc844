/*
 * Stand-in for ExoPlayer's DataSpec (ExoPlayer is not served by Maven Central), under the short
 * name app.stream.UdpDataSource reads: the uri (a) to open.
 */
package app.stream;

import android.net.Uri;

public final class j_2 {
    public final Uri a;

    public j_2(Uri uri) {
        this.a = uri;
    }
}
