/*
 * Handles the confirm dialog for deleting one album: confirming closes the dialog, deletes the
 * album row, starts a background album upload and reloads the album list. Cancelling only closes
 * the dialog.
 */
package com.elderex.days.main;

import com.elderex.days.database.album;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/** Confirmed "删除夕拾本": the album is deleted, the cloud list updated and the albums reloaded. */
public class DeleteAlbumCallback implements DialogHelper.ConfirmCallback {
    public final MainActivity.AlbumAdapter adapter;
    public final album album;
    public final DialogHelper dialog;

    public DeleteAlbumCallback(MainActivity.AlbumAdapter adapter, album album, DialogHelper dialog) {
        this.adapter = adapter;
        this.album = album;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        album.delete();
        SyncUtils.uploadAlbumsInBackground();
        // loadAlbums reads the table again on a worker thread, so the deleted album drops out of
        // the list.
        adapter.activity.loadAlbums();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
