/*
 * Handles the confirm dialog that asks for all-files access. Confirming closes the dialog and
 * requests MANAGE_EXTERNAL_STORAGE through PermissionHelper, then reports the outcome with a
 * toast. Cancelling only closes the dialog.
 */
package com.elderex.days.main;

import android.Manifest;
import android.widget.Toast;

import com.elderex.days.database.album;

import java.util.List;

import app.common.DialogHelper;
import permission.PermissionHelper;
import permission.PermissionListener;

/** "授权": asks for all-files access, which showing or hiding an album in the gallery needs. */
public class AuthorizeCallback implements DialogHelper.ConfirmCallback {
    public final MainActivity.AlbumAdapter adapter;
    public final DialogHelper dialog;
    public final album album;

    public AuthorizeCallback(MainActivity.AlbumAdapter adapter, DialogHelper dialog, album album) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.album = album;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        MainActivity activity = adapter.activity;
        new PermissionHelper(activity).addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(new PermissionListener() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A grant does not repeat the action that needed it, so the toast asks the user to
                // try again.
                Toast.makeText(activity, "授权成功，请再试一次", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                // When never is true, the user is sent to the settings page for the denied
                // permissions instead of being asked again.
                if (never) {
                    PermissionHelper.openSettings(activity, denied);
                }
            }
        });
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
