/*
 * Confirming the dialog opens the system location settings and closes the dialog; cancelling does
 * nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.provider.Settings;

import com.elderex.days.galleryCircle.location.locationActivity;

import app.common.DialogHelper;

public class LocationSettingsDialogListener implements DialogHelper.ConfirmCallback {
    public final locationActivity activity;
    public final DialogHelper dialog;

    public LocationSettingsDialogListener(locationActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The flag is stored on the activity before the settings screen starts, and nothing here
        // resets it.
        activity.openedLocationSettings = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK launches the settings screen as a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        // 无操作
    }
}
