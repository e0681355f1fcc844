package com.elderex.days.sycn;

import app.common.DialogHelper;

public class UploadConfirmListener implements DialogHelper.ConfirmCallback {
    public final webdavActivity.UploadAction parent;

    public UploadConfirmListener(webdavActivity.UploadAction uploadAction) {
        this.parent=uploadAction;
    }

    @Override
    public void onConfirm() {
        parent.activity.progressDialog.dialog.dismiss();
        // Here the progress total is the number of pending upload paths, not missingCount, which
        // is zeroed before the dialog shows.
        parent.activity.missingCount = 0;
        parent.activity.progressDialog.showProgressDialog(parent.activity, "正在上传", "", parent.activity.pendingUploadPaths.size());
        webdavActivity.uploadNextFile(parent.activity);
    }

    @Override
    public void cancel() {
        parent.activity.progressDialog.dialog.dismiss();
    }
}
