/*
 * Runs once the WebDAV folder scan has finished: it closes the progress dialog, then either toasts
 * that nothing was found or asks the user to confirm, showing the count from
 * activity.missing_nums. Kind 2 leads to a download confirmation and any other kind to a delete
 * confirmation.
 */
package app.task;

import android.widget.Toast;

import com.elderex.days.sycn.DeleteConfirmListener;
import com.elderex.days.sycn.DownloadConfirmListener;
import com.elderex.days.sycn.webdavActivity;

import app.common.PayDialog;

/**
 * The WebDAV folder is listed: kind 2 (download) offers to fetch its files, kind 1 (clean-up)
 * offers to delete the files no day uses. With nothing found it says so.
 */
public final class StatusRunnable implements Runnable {
    public final webdavActivity activity;
    public final boolean found;
    public final int kind;

    public StatusRunnable(webdavActivity activity, boolean found, int kind) {
        this.activity = activity;
        this.found = found;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Dismissed before both outcomes, so the progress dialog closes whether or not anything
        // was found.
        activity.progressDialog.progressDialog.dismiss();
        if (!found) {
            Toast.makeText(activity, kind == 2 ? "云端没有可同步的文件" : "没有发现无用文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any kind other than 2 takes the delete branch, not only kind 1.
        if (kind == 2) {
            // The message embeds missing_nums as it stands when run executes, so the scan must
            // have set it before posting this runnable.
            activity.progressDialog.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "同步封面",
                    "云端共有" + activity.missing_nums + "个文件，是否下载到本地？", "下载", "取消",
                    new DownloadConfirmListener(new webdavActivity.DownloadAction(activity)));
        } else {
            activity.progressDialog.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "扫描无用文件",
                    "发现" + activity.missing_nums + "个没有日子使用的文件，是否从云端删除？", "删除", "取消",
                    new DeleteConfirmListener(new webdavActivity.DeleteAction(activity)));
        }
    }
}
