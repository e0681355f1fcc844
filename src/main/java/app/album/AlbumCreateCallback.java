/*
 * Creates an album from the text typed into the naming dialog and then syncs it. onInput closes
 * the dialog, saves a new album record flagged as needing sync, reloads the activity's album list,
 * and starts the upload on a new thread. cancel only closes the dialog.
 */
package app.album;

import com.elderex.days.database.album;
import com.elderex.days.main.MainActivity;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/**
 * 新建相册的回调
 */
public class AlbumCreateCallback implements DialogHelper.InputCallback{
    public final DialogHelper dialog;
    public final MainActivity activity;

    @Override
    public void onInput(String content) {
        dialog.dialog.dismiss();
        album album1=new album();
        album1.setCreatetime(System.currentTimeMillis());
        album1.setName(content);
        album1.setNeed_sycn(1);
        album1.setInfo("空空如也");
        album1.save();
        // The album is saved and the list reloaded before the upload starts, so the new album
        // appears without waiting on the network.
        this.activity.loadAlbums();

        new Thread(){
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadAlbums();
            }
        }.start();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    public AlbumCreateCallback(MainActivity activity,DialogHelper dialog) {
        this.activity = activity;
        this.dialog =dialog;
    }
}
