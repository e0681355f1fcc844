package app.color;

import android.widget.Toast;

import com.elderex.days.sycn.UploadConfirmListener;
import com.elderex.days.sycn.webdavActivity;

import app.common.PayDialog;

/**
 * Main-thread steps of the WebDAV cover screen, switched on kind: 5 skips a folder entry and goes
 * on downloading, 7 reports the relinked covers, 8 offers the upload of the collected covers.
 */
public final class ColorRunnable implements Runnable {
    public final webdavActivity activity;
    public final int kind;

    public ColorRunnable(webdavActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                activity.syncFiles();
                return;
            case 7:
                activity.progressDialog.progressDialog.dismiss();
                Toast.makeText(activity, "同步完成，更新了" + activity.update_nums + "个日子封面", Toast.LENGTH_SHORT).show();
                return;
            default:
                if (activity.pendingUploadPaths.isEmpty()) {
                    Toast.makeText(activity, "没有需要上传的封面", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.progressDialog.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "上传封面",
                        "共有" + activity.pendingUploadPaths.size() + "个日子封面，是否上传至WebDav？", "上传", "取消",
                        new UploadConfirmListener(new webdavActivity.UploadAction(activity)));
        }
    }
}
