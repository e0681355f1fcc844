package com.elderex.days.sycn;

import app.common.DialogHelper;

public class UploadConfirmListener implements DialogHelper.ConfirmCallback {
    public final sycnActivity activity;

    public UploadConfirmListener(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.uploadDialog.dialog.dismiss();
        activity.uploadDialog.showIndeterminateProgress(activity, "上传至云端", "正在遍历本地数据");
        new CreateTimeUploadThread(this).start();
    }

    @Override
    public void cancel() {
        activity.uploadDialog.dialog.dismiss();
    }
}
