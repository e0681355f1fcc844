/*
 * Runs when the picture picker returns. The first chosen item becomes the album's cover and the
 * album row is saved. An upload then starts, and the adapter row at the stored position is
 * redrawn. The adapter, position and album are fixed at construction.
 */
package com.elderex.days.main;

import com.elderex.days.database.album;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import app.sync.SyncUtils;

/** The picture picked as an album's cover: stored on the album, which is saved and uploaded. */
public class PictureSelectCallback implements OnResultCallbackListener<LocalMedia> {
    public final MainActivity.AlbumAdapter adapter;
    public final int position;
    public final album album;

    public PictureSelectCallback(MainActivity.AlbumAdapter adapter, int position, album album) {
        this.adapter = adapter;
        this.position = position;
        this.album = album;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // A picker that returns no items leaves the album untouched.
        if (result.isEmpty()) {
            return;
        }
        // Only the first item is used, and cut_name is the last segment of that same path.
        String path = result.get(0).getPath();
        album.setPicture_cut(path);
        album.setCut_name(new File(path).getName());
        album.setNeed_sycn(1);
        album.refreshCoverAndPicNum();
        album.update(album.getId());
        SyncUtils.uploadAlbumsInBackground();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCancel() {
    }
}
