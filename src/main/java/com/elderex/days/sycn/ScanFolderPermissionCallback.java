/*
 * Last link of the folder-scan permission chain: ScanFolderPermissionListener shows a tips dialog,
 * ScanFolderPermissionRequest asks for MANAGE_EXTERNAL_STORAGE, and this class receives the
 * answer. When everything is granted it opens foldersChooseActivity through the activity's
 * folderLauncher, as the listener does when permission already existed. A denial only shows a
 * toast, plus the settings page if the denial is permanent.
 */
package com.elderex.days.sycn;

import android.content.Intent;
import android.widget.Toast;

import com.elderex.days.browse.foldersChooseActivity;

import java.util.List;

import app.callbacks.ListenerCallback;
import app.common.DialogHelper;
import permission.PermissionHelper;
import permission.PermissionListener;

public class ScanFolderPermissionCallback implements PermissionListener {
    public final ScanFolderPermissionRequest request;

    public ScanFolderPermissionCallback(ScanFolderPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            sycnActivity activity1 = request.listener.activity;
            DialogHelper dialogHelper1 = request.dialogHelper;
            Intent intent = new Intent(activity1, foldersChooseActivity.class);
            // The helper handed to ListenerCallback here is the permission tips dialog held by the
            // request, not the first confirm dialog.
            activity1.folderLauncher.launch(intent, new ListenerCallback(activity1, dialogHelper1, 6));
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean deniedForever) {
        if (deniedForever) {
            Toast.makeText(request.listener.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
            PermissionHelper.openSettings(request.listener.activity, permissions);
        } else {
            Toast.makeText(request.listener.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
