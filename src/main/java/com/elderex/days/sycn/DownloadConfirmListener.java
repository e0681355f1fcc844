/*
 * Handles the answer to a download prompt: confirming swaps the open dialog for a progress dialog
 * sized by missing_nums, makes sure the sync directory and its .nomedia marker exist, then calls
 * the activity's syncFiles; cancelling only closes the dialog.
 */
package com.elderex.days.sycn;

import java.io.File;
import java.io.IOException;

import app.common.DialogHelper;
import state.AppState;

public class DownloadConfirmListener implements DialogHelper.ConfirmCallback {

    public final webdavActivity.DownloadAction parent;

    public DownloadConfirmListener(webdavActivity.DownloadAction parent) {
        this.parent=parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.progressDialog.dialog.dismiss();
        // missing_nums sets the progress total and is then zeroed before syncFiles runs.
        parent.activity.progressDialog.showProgressDialog(parent.activity, "正在下载", "", parent.activity.missing_nums);
        parent.activity.missing_nums = 0;
        File fileDir = new File(AppState.syncDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The path is built by plain concatenation, so AppState.syncDir must end with a separator
        // for the marker to land inside the directory; failing to create it is only printed, and
        // the download still goes ahead.
        File nomediaFile = new File(AppState.syncDir+".nomedia");
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        parent.activity.syncFiles();
    }

    @Override
    public void cancel() {
        parent.activity.progressDialog.dialog.dismiss();
    }
}
