/*
 * Uploads, deletes and lists files against the server URL kept in WebdavSettings, through one
 * shared OkHttpSardine client. Each public method starts a new thread that loads the stored
 * credentials into the client, makes the request and reports to its callback on that same thread.
 * Callers must therefore switch to the main thread before touching views.
 */
package webdav.upload;

import android.content.Context;

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.DayUtils;
import app.webdav.DavResource;
import search.SearchCallback;
import search.StatusCallback;

/**
 * The app's WebDAV account: files under the server URL of {@link WebdavSettings}. Each call runs
 * on its own thread and reports to its callback there.
 */
public class WebdavClient {
    public final WebdavSettings settings;
    public final OkHttpSardine client = new OkHttpSardine();

    public WebdavClient(Context context, DayUtils utils) {
        this.settings = new WebdavSettings(context, utils);
    }

    public void uploadFile(String fileName, String folder, File file, StatusCallback callback) {
        new Thread(() -> {
            try {
                // Credentials are read from the settings on every call, so an account changed in
                // the preferences applies to the next request without rebuilding the client.
                login();
                String dir = settings.getBaseUrl() + folder + "/";
                // Only the last folder level is created with MKCOL when missing; folder is
                // relative to the base URL, e.g. "covers" gives base plus "covers/".
                if (!client.exists(dir)) {
                    client.execute(new okhttp3.Request.Builder().url(dir).method("MKCOL", null).build());
                }
                client.put(dir + fileName, file, null);
                callback.onSuccess(folder + "/" + fileName + ",上传成功");
            } catch (IOException e) {
                callback.onWarning("出错了" + e);
            }
        }).start();
    }

    public void deleteFile(String path, StatusCallback callback) {
        new Thread(() -> {
            try {
                login();
                client.delete(settings.getBaseUrl() + path);
                callback.onSuccess(path + ",删除成功");
            } catch (IOException e) {
                callback.onWarning("出错了" + e);
            }
        }).start();
    }

    public void listFiles(String folder, SearchCallback callback) {
        new Thread(() -> {
            try {
                login();
                List<DavResource> files = new ArrayList<>();
                // Each sardine resource is wrapped in the app's own DavResource before the list
                // reaches the callback.
                for (com.thegrizzlylabs.sardineandroid.DavResource resource : client.list(settings.getBaseUrl() + folder + "/")) {
                    files.add(new DavResource(resource));
                }
                callback.onResults(files);
            } catch (IOException e) {
                callback.onError("出错了" + e);
            }
        }).start();
    }

    private void login() {
        client.setCredentials(settings.getUsername(), settings.getPassword());
    }
}
