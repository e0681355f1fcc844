/*
 * Stand-in for the download manager of android-downloader (com.ixuea.android.downloader, not served
 * by Maven Central). start(task) fetches task.url over HTTP into task.savePath on a worker thread and
 * reports start, progress, success or failure to task.listener on the main thread.
 */
package com.ixuea.android.downloader.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.error.CoreRuntimeException;
import download.DownloadTask;

public class DownloadManager {
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;

    public final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadManager(Context context) {
    }

    public void start(DownloadTask task) {
        task.status = STATUS_DOWNLOADING;
        task.lastUpdate = System.currentTimeMillis();
        post(task, () -> task.listener.onStart());
        executor.execute(() -> {
            try {
                fetch(task);
                task.status = STATUS_COMPLETED;
                post(task, () -> task.listener.onComplete());
            } catch (Exception e) {
                task.status = STATUS_ERROR;
                CoreRuntimeException error = new CoreRuntimeException(2, e.getMessage(), e);
                post(task, () -> task.listener.onError(error));
            } finally {
                tasks.remove(task);
            }
        });
    }

    private void fetch(DownloadTask task) throws Exception {
        // Non-ASCII characters of the path (track names) are percent-encoded, as Android's own
        // HttpURLConnection does; the JVM's would send them raw.
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI(task.url).toASCIIString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new CoreRuntimeException(code, "HTTP " + code + " for " + task.url);
        }
        long total = connection.getContentLengthLong();
        task.totalBytes = total;
        File target = new File(task.savePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        File part = new File(task.savePath + ".part");
        long done = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final long current = done;
                post(task, () -> task.listener.onProgress(current, total > 0 ? total : current));
            }
        } finally {
            connection.disconnect();
        }
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new CoreRuntimeException(3, "cannot write " + task.savePath);
        }
    }

    private void post(DownloadTask task, Runnable call) {
        handler.post(() -> {
            if (task.listener != null) {
                call.run();
            }
        });
    }
}
