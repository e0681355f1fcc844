/*
 * Stand-in for ExoPlayer's BaseDataSource (ExoPlayer is not served by Maven Central), under the
 * short name app.stream.UdpDataSource extends: a data source that keeps count of its transfer
 * (q initializing, r started, o bytes moved, p ended).
 */
package app.stream;

import android.net.Uri;

import java.io.IOException;

public abstract class e_2 {
    public final boolean isNetwork;
    public j_2 dataSpec;
    public boolean transferring;
    public long bytesTransferred;

    protected e_2(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    /** Opens the source for the spec and returns its length, or -1 when unknown. */
    public abstract long d(j_2 dataSpec) throws IOException;

    /** The uri read from, null when closed. */
    public abstract Uri j();

    public abstract void close() throws IOException;

    /** Reads up to length bytes into buffer at offset and returns how many were read. */
    public abstract int a(byte[] buffer, int offset, int length) throws IOException;

    /** A transfer of the spec is being set up. */
    protected final void q(j_2 dataSpec) {
        this.dataSpec = dataSpec;
        this.bytesTransferred = 0;
    }

    /** The transfer of the spec started. */
    protected final void r(j_2 dataSpec) {
        this.dataSpec = dataSpec;
        this.transferring = true;
    }

    /** Bytes were moved. */
    protected final void o(int bytes) {
        this.bytesTransferred += bytes;
    }

    /** The transfer ended. */
    protected final void p() {
        this.transferring = false;
        this.dataSpec = null;
    }
}
