/*
 * Serializable state of one download task keyed by its URL: two tasks are equal, and hash alike,
 * whenever their urls match, whatever their status or blocks.
 */
package download;

import com.ixuea.android.downloader.DownloadService;

import java.io.Serializable;
import java.util.List;

import core.error.CoreRuntimeException;

public class DownloadTask implements Serializable {
    public String url;
    public String fileName;
    public String savePath;
    public int status;

    public List<DownloadBlock> blocks;
    public long totalBytes;
    public CoreRuntimeException fileInfo;
    /**
     * The transient fields, cacheInfo and listener, are skipped by serialization and come back
     * null after deserialization.
     */
    public transient DownloadService cacheInfo;
    /**
     * Told of start, progress, success and failure by the DownloadManager.
     */
    public transient DownloadListener listener;
    public int priority;
    public long createdTime;
    public long lastUpdate;

    public boolean isFinished() {
        // Statuses 4, 6 and 7 count as finished; any other value does not.
        return status == 4 || status == 6 || status == 7;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DownloadTask other = (DownloadTask) obj;
        // url must be non-null before a task is compared or hashed, or this throws
        // NullPointerException.
        return url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
