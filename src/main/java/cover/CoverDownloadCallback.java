/*
 * Handles one cover download's events through the shared progress dialog. Progress events update
 * the dialog, and the start, pause, resume and cancel hooks do nothing. On completion the order
 * is: save the record, add it to UiHelper.items, dismiss the dialog, set result code 10 with the
 * path, then finish the activity.
 */
package cover;

import android.content.Intent;
import android.widget.Toast;

import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;

import app.common.DialogHelper;
import app.ui2.UiHelper;
import core.error.CoreRuntimeException;
import download.DownloadListener;
import download.DownloadTask;

/**
 * Listener for one cover download: onError shows a failure toast, and onComplete records the finished file and
 * returns its path.
 */
public class CoverDownloadCallback implements DownloadListener {
    public final CoverDownloadActivity activity;
    public final DialogHelper dialog;
    public final String url;
    public final DownloadTask task;

    public CoverDownloadCallback(CoverDownloadActivity coverDownloadActivity, DialogHelper dialogHelper, String string, DownloadTask downloadTask) {
        this.activity = coverDownloadActivity;
        this.dialog = dialogHelper;
        this.url = string;
        this.task = downloadTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(CoreRuntimeException ex) {
        this.dialog.progressDialog.dismiss();
        Toast.makeText(this.activity, "下载封面失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onComplete() {
        // The record stores the remote url, the creation time in epoch milliseconds, and the
        // task's savePath as its local path, flagged as local.
        pic_cover cover = new pic_cover();
        cover.setUrl(this.url);
        cover.setCreatetime(System.currentTimeMillis());
        cover.setLocalUrl(this.task.savePath);
        cover.setLocal(true);
        // Saved and added to UiHelper.items before the activity closes, so the shared list already
        // holds the new cover.
        cover.save();
        UiHelper.items.add(cover);
        this.dialog.progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("path", cover.getLocalUrl());
        // Result code 10 carries the saved file's path under the extra "path".
        this.activity.setResult(10, intent);
        this.activity.FinishActivity(null);
    }

    @Override
    public void onProgress(long cur, long total) {
        // Example: cur 512 and total 2048 give 0.25 × 100 = 25. With total 0, the float division
        // yields NaN or infinity, and the int cast turns these into 0 or Integer.MAX_VALUE.
        this.dialog.progressDialog.setProgress((int) ((((float) cur) / ((float) total)) * 100.0f));
    }
}
