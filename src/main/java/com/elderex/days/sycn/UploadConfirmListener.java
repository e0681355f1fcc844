package com.elderex.days.sycn;

import app.common.DialogHelper;

/**
 * Confirms an upload: of the WebDAV covers (built with webdavActivity's UploadAction) or of the
 * local data to the cloud (built with sycnActivity).
 */
public class UploadConfirmListener implements DialogHelper.ConfirmCallback {
    public final webdavActivity.UploadAction parent;
    public final sycnActivity activity;

    public UploadConfirmListener(webdavActivity.UploadAction uploadAction) {
        this.parent=uploadAction;
        this.activity = null;
    }

    public UploadConfirmListener(sycnActivity activity) {
        this.parent = null;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity != null) {
            activity.uploadDialog.dialog.dismiss();
            activity.uploadDialog.showIndeterminateProgress(activity, "上传至云端", "正在遍历本地数据");
            new CreateTimeUploadThread(this).start();
            return;
        }
        parent.activity.progressDialog.dialog.dismiss();
        // Here the progress total is the number of pending upload paths, not missing_nums, which
        // is zeroed before the dialog shows.
        parent.activity.missing_nums = 0;
        parent.activity.progressDialog.showProgressDialog(parent.activity, "正在上传", "", parent.activity.pendingUploadPaths.size());
        webdavActivity.uploadNextFile(parent.activity);
    }

    @Override
    public void cancel() {
        if (activity != null) {
            activity.uploadDialog.dialog.dismiss();
            return;
        }
        parent.activity.progressDialog.dialog.dismiss();
    }
}
