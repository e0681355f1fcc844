/*
 * Stand-in for com.ixuea.android.downloader.DownloadService (android-downloader, not served by
 * Maven Central): hands out the one DownloadManager of the process.
 */
package com.ixuea.android.downloader;

import android.content.Context;

import com.ixuea.android.downloader.callback.DownloadManager;

public class DownloadService {
    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context.getApplicationContext());
        }
        return manager;
    }
}
