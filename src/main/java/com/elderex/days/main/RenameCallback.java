package com.elderex.days.main;

import com.elderex.days.database.album;

import java.io.File;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/** The new name of an album: its folder is renamed with it and the album saved and uploaded. */
public class RenameCallback implements DialogHelper.InputCallback {
    public final MainActivity.AlbumAdapter adapter;
    public final album album;
    public final DialogHelper dialog;
    public final int position;

    public RenameCallback(MainActivity.AlbumAdapter adapter, album album, DialogHelper dialog, int position) {
        this.adapter = adapter;
        this.album = album;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onInput(String input) {
        dialog.dialog.dismiss();
        File folder = new File(album.getAlbumsPath());
        album.setName(input);
        if (folder.exists()) {
            folder.renameTo(new File(album.getAlbumsPath()));
        }
        album.setNeed_sycn(1);
        album.update(album.getId());
        SyncUtils.uploadAlbumsInBackground();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
