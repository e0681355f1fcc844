/*
 * Button handler for the permission tips dialog shown by ScanFolderPermissionListener. Confirm
 * dismisses it and requests MANAGE_EXTERNAL_STORAGE on the listener's activity, giving
 * ScanFolderPermissionCallback this object so it can reach both the activity and this dialog
 * helper. Cancel dismisses, and the folder chooser never opens.
 */
package com.elderex.days.sycn;

import app.common.DialogHelper;
import permission.PermissionHelper;

public class ScanFolderPermissionRequest implements DialogHelper.ConfirmCallback {
    public final ScanFolderPermissionListener listener;
    public final DialogHelper dialogHelper;

    public ScanFolderPermissionRequest(ScanFolderPermissionListener listener, DialogHelper dialogHelper) {
        this.listener = listener;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();

        // 直接在 activity 中请求权限
        PermissionHelper helper = new PermissionHelper(listener.activity);
        helper.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        helper.request(new ScanFolderPermissionCallback(this));
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }

}
