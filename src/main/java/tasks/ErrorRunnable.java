package tasks;

import android.widget.Toast;

import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.wxapi.WXEntryActivity;

import app.sync.WebdavDeleteCallback;

/**
 * Failure handlers run on the main thread, by kind: 6 a remote file could not be deleted (the
 * target is the WebdavDeleteCallback; the next file is tried), 25 the WeChat sign-in failed (the
 * target is the WXEntryActivity; message holds the failing detail).
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final String message;
    public final int kind;

    public ErrorRunnable(Object target, int kind) {
        this(target, null, kind);
    }

    public ErrorRunnable(Object target, String message, int kind) {
        this.target = target;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                webdavActivity.deleteNextFile(((WebdavDeleteCallback) target).activity);
                return;
            case 25:
                WXEntryActivity activity = (WXEntryActivity) target;
                if (activity.progressDialog != null && activity.progressDialog.progressDialog != null) {
                    activity.progressDialog.progressDialog.dismiss();
                }
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
        }
    }
}
