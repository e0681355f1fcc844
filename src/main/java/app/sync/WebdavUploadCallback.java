/*
 * Reports a WebDAV upload result to webdavActivity by posting a runnable holding this callback to
 * its mainHandler: SettingsRunnable with 15 on success, TaskRunnable with 28 on a warning; the
 * message is not used.
 */
package app.sync;

import com.elderex.days.sycn.webdavActivity;

import app.album.SettingsRunnable;
import search.StatusCallback;
import ui.TaskRunnable;

public class WebdavUploadCallback implements StatusCallback {
    public final webdavActivity activity;

    public WebdavUploadCallback(webdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String message) {
        activity.mainHandler.post(new SettingsRunnable(this, 15));
    }

    @Override
    public void onWarning(final String message) {
        activity.mainHandler.post(new TaskRunnable(this, 28));

    }
}
