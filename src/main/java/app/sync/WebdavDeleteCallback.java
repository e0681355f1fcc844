package app.sync;

import android.util.Log;

import com.elderex.days.sycn.webdavActivity;

import app.album.SettingsRunnable;
import search.StatusCallback;
import tasks.ErrorRunnable;

/**
 * Reports a WebDAV delete result to webdavActivity: both outcomes log their message, then post a
 * runnable holding this callback to the activity's mainHandler, SettingsRunnable with 16 on
 * success and ErrorRunnable with 6 on a warning.
 */
public class WebdavDeleteCallback implements StatusCallback {
    public final webdavActivity activity;

    public WebdavDeleteCallback(webdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String message) {
        Log.d("删除结果",message);
        activity.mainHandler.post(new SettingsRunnable(this, 16));
    }

    @Override
    public void onWarning(final String message) {
        Log.d("删除出错",message);
        activity.mainHandler.post(new ErrorRunnable(this, 6));

    }
}
