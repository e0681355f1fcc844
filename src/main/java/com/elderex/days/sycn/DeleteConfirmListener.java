package com.elderex.days.sycn;

import app.common.DialogHelper;

public class DeleteConfirmListener implements DialogHelper.ConfirmCallback {
    public final webdavActivity.DeleteAction parent;

    public DeleteConfirmListener(webdavActivity.DeleteAction deleteAction) {
        this.parent=deleteAction;
    }

    @Override
    public void onConfirm() {
        parent.activity.progressDialog.dialog.dismiss();
        // The progress total reads missing_nums before it is reset to 0, and deleteNextFile starts
        // only after both.
        parent.activity.progressDialog.showProgressDialog(parent.activity, "正在删除", "", parent.activity.missing_nums);
        parent.activity.missing_nums = 0;
        webdavActivity.deleteNextFile(parent.activity);
    }

    @Override
    public void cancel() {
        parent.activity.progressDialog.dialog.dismiss();
    }
}
