/*
 * Button handler for the tips dialog that uploadFile shows when storage access is missing. Confirm
 * dismisses the dialog and requests MANAGE_EXTERNAL_STORAGE, passing itself to
 * FileUploadPermissionCallback so the activity and view are still at hand when the answer arrives.
 * Cancel only dismisses, and the upload does not happen.
 */
package com.elderex.days.sycn;

import android.view.View;

import app.common.DialogHelper;
import permission.PermissionHelper;

public class FileUploadPermissionListener implements DialogHelper.ConfirmCallback {
    public final sycnActivity activity;
    public final DialogHelper dialogHelper;
    public final View view;

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();

        // 直接在 activity 中请求权限
        PermissionHelper helper = new PermissionHelper(activity);
        helper.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        helper.request(new FileUploadPermissionCallback(this));
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }

    public FileUploadPermissionListener(sycnActivity activity, DialogHelper dialogHelper, View view) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.view = view;
    }
}
