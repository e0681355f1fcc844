/*
 * Serializable record of one indexed range, start to end, of a URL saved to a path.
 */
package download;

import java.io.Serializable;

public class DownloadBlock implements Serializable {
    public int index;
    public long start;
    public long offset;
    public long end;
    public int hashId;
    public String path;
    public String etag;

    public DownloadBlock() {
    }

    public DownloadBlock(int index, String url, String path, long start, long end) {
        // hashId is the URL's hash plus the index, wrapping on int overflow, so blocks of one URL
        // differ by their index; offset is left at 0.
        this.hashId = url.hashCode() + index;
        this.index = index;
        this.path = path;
        this.etag = url;
        this.start = start;
        this.end = end;
    }

}
