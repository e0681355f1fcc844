package app.sync;

import android.widget.Toast;

import com.elderex.days.sycn.sycnActivity;

/**
 * Posted to sycnActivity's handler. Kind 0: the rows the cloud lacks are marked, so everything
 * marked is uploaded and the upload progress closes; 3 and 4: an export found no files (3: the app
 * folders, 4: the pictures of days, albums and records).
 */
public final class SyncRunnable implements Runnable {
    public final sycnActivity activity;
    public final int kind;

    public SyncRunnable(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                SyncUtils.syncAll();
                activity.uploadDialog.progressDialog.dismiss();
                Toast.makeText(activity, "上传完成", Toast.LENGTH_SHORT).show();
                break;
            default:
                activity.fileLoadingDialog.progressDialog.dismiss();
                Toast.makeText(activity, kind == 3 ? "没有找到需要导出的文件" : "没有找到需要导出的图片", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
