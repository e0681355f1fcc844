/*
 * Receives the answer to the storage request made by MediaSyncPermissionListener. With every
 * permission granted it calls sycnMediaClick again with the saved view; that call now passes its
 * check and starts the media scan. A denial ends in a toast, and a permanent denial also opens the
 * settings page.
 */
package com.elderex.days.sycn;

import android.widget.Toast;

import java.util.List;

import permission.PermissionHelper;
import permission.PermissionListener;

public class MediaSyncPermissionCallback implements PermissionListener {
    public final MediaSyncPermissionListener listener;

    public MediaSyncPermissionCallback(MediaSyncPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            // 权限获取成功，执行 sycnMediaClick 逻辑
            listener.activity.sycnMediaClick(listener.view);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean deniedForever) {
        if (deniedForever) {
            Toast.makeText(listener.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
            PermissionHelper.openSettings(listener.activity, permissions);
        } else {
            Toast.makeText(listener.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
