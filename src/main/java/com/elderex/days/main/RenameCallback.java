package com.elderex.days.main;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;

import org.litepal.LitePal;

import java.io.File;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/**
 * The new name of an album: its folder is renamed with it, its records and cover point at the moved media,
 * and the album is saved and uploaded.
 */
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
        String oldPath = album.getAlbumsPath();
        File folder = new File(oldPath);
        album.setName(input);
        if (folder.exists() && folder.renameTo(new File(album.getAlbumsPath()))) {
            // The album's records hold full paths of their media, which now lie in the new folder.
            for (record_ record : LitePal.where("day = ? and picture like ?", String.valueOf(album.getCreatetime()), "%" + oldPath + "%").find(record_.class)) {
                record.setPicture(record.getPicture().replace(oldPath, album.getAlbumsPath()));
                record.update(record.getId());
            }
            album.setPicture_cut(album.getPicture_cut().replace(oldPath, album.getAlbumsPath()));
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
