/*
 * Handles the buttons of the directory-scan dialog that sycnActivity.menuClick opens. On confirm
 * it checks MANAGE_EXTERNAL_STORAGE. If the permission is missing, it shows a second tips dialog
 * whose confirm goes to ScanFolderPermissionRequest, which carries this listener along. If the
 * permission is present, it launches foldersChooseActivity directly through folderLauncher. Cancel
 * only dismisses.
 */
package com.elderex.days.sycn;

import android.content.Intent;
import android.graphics.Color;

import com.elderex.days.browse.foldersChooseActivity;

import app.callbacks.ListenerCallback;
import app.common.DialogHelper;
import permission.PermissionHelper;

public class ScanFolderPermissionListener implements DialogHelper.ConfirmCallback {
    public final sycnActivity activity;
    public final DialogHelper dialogHelper;

    public ScanFolderPermissionListener(sycnActivity activity, DialogHelper dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();

        // 检查存储权限
        boolean hasStoragePermission = PermissionHelper.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");

        if (!hasStoragePermission) {
            // 请求存储权限
            DialogHelper permissionDialog = new DialogHelper();
            permissionDialog.showTipsDialogWithColor(
                    activity,
                    "提示",
                    "扫描文件需要存储权限，劳烦您授予权限",
                    "授权",
                    Color.parseColor("#FDB04E"),
                    new ScanFolderPermissionRequest(this, permissionDialog)
            );
            // Returning here means the chooser opens only later, from
            // ScanFolderPermissionCallback, once the grant arrives.
            return;
        }

        sycnActivity activity1 = activity;
        DialogHelper dialogHelper1 = dialogHelper;
        Intent intent = new Intent(activity1, foldersChooseActivity.class);
        // This path passes the original confirm dialog's helper to ListenerCallback.
        activity1.folderLauncher.launch(intent, new ListenerCallback(activity1, dialogHelper1, 6));
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
