package app.callbacks;

import android.widget.Toast;

import com.elderex.days.sycn.webdavActivity;

/** A WebDAV listing failed (kind 24): closes the progress and shows the server's message. */
public final class MessageRunnable implements Runnable {
    public final webdavActivity activity;
    public final String message;
    public final int kind;

    public MessageRunnable(webdavActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressDialog.progressDialog.dismiss();
        Toast.makeText(activity, "获取文件失败：" + message, Toast.LENGTH_SHORT).show();
    }
}
