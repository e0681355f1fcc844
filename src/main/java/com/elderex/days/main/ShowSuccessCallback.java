package com.elderex.days.main;

import app.common.DialogHelper;

/** Closes the tip that an album is now shown in, or hidden from, the phone's gallery. */
public class ShowSuccessCallback implements DialogHelper.ConfirmCallback {
    public final MainActivity.AlbumAdapter adapter;
    public final DialogHelper dialog;

    public ShowSuccessCallback(MainActivity.AlbumAdapter adapter, DialogHelper dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
