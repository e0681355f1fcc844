/*
 * Starts a prepared MediaPlayer, shows the playing icon on the details screen and sets both
 * channels to full volume. The owner is a MusicPlaybackListener for kind 0 and a
 * MusicDownloadCallback for any other kind. The two reach the same dayDetailsActivity through
 * different field chains.
 */
package days.listeners;

import android.media.MediaPlayer;

import com.elderex.days.dayList.MusicDownloadCallback;
import com.elderex.days.dayList.MusicPlaybackListener;
import com.elderex.days.dayList.dayDetailsActivity;

import download.DownloadListener;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    /**
     * owner is typed as DownloadListener but is cast by kind in onPrepared, so it must be the
     * class that kind names, or a ClassCastException follows.
     */
    public MusicPreparedListener(DownloadListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch(this.kind) {
            case 0:
                MusicPlaybackListener playbackListener = (MusicPlaybackListener) this.owner;
                mediaPlayer.start();
                dayDetailsActivity playbackActivity = playbackListener.loader.activity;
                int i = dayDetailsActivity.DEFAULT_ZERO;
                playbackActivity.setPlayingIcon(true);
                mediaPlayer.setVolume(1.0F, 1.0F);
                return;
            default:
                MusicDownloadCallback downloadCallback = (MusicDownloadCallback) this.owner;
                mediaPlayer.start();
                dayDetailsActivity downloadActivity = downloadCallback.dialog.dialog.activity;
                int i2 = dayDetailsActivity.DEFAULT_ZERO;
                downloadActivity.setPlayingIcon(true);
                mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }
}
