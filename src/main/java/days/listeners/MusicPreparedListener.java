package days.listeners;

import android.media.MediaPlayer;

import com.elderex.days.dayList.MusicDownloadCallback;
import com.elderex.days.dayList.MusicPlaybackListener;
import com.elderex.days.dayList.dayDetailsActivity;

/**
 * Starts playback once prepared. kind 0 expects a MusicPlaybackListener owner, any other kind a
 * MusicDownloadCallback. Another owner type throws ClassCastException.
 */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public MusicPreparedListener(android.support.v4.media.a_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch(this.kind) {
            case 0:
                MusicPlaybackListener playbackListener = (MusicPlaybackListener) this.owner;
                mediaPlayer.start();
                dayDetailsActivity playbackActivity = playbackListener.loader.activity;
                int i = dayDetailsActivity.DEFAULT_VALUE;
                playbackActivity.setPlaying(true);
                // Volume is set to full on both channels after playback starts.
                mediaPlayer.setVolume(1.0F, 1.0F);
                return;
            default:
                MusicDownloadCallback downloadCallback = (MusicDownloadCallback) this.owner;
                mediaPlayer.start();
                dayDetailsActivity downloadActivity = downloadCallback.adapter.dialog.activity;
                int i2 = dayDetailsActivity.DEFAULT_VALUE;
                downloadActivity.setPlaying(true);
                mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }
}
