/*
 * Starts a prepared MediaPlayer, tells the owning details screen to show its playing icon and sets
 * both channels to full volume. The kind given at construction decides how the owner is cast: 0
 * means a MusicListLoader, and any other value means a music adapter inside the choose-music
 * dialog. Both owners lead to the same dayDetailsActivity, so the two branches differ only in how
 * they reach it.
 */
package days.listeners;

import android.media.MediaPlayer;

import com.elderex.days.dayList.MusicListLoader;
import com.elderex.days.dayList.dayDetailsActivity;

public final class ChooseMusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    /**
     * owner must be the type that kind names, because onPrepared casts it unchecked and a mismatch
     * throws ClassCastException.
     */
    public ChooseMusicPreparedListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch(this.kind) {
            case 0:
                MusicListLoader loader = (MusicListLoader) this.owner;
                mediaPlayer.start();
                dayDetailsActivity loaderActivity = loader.activity;
                int i = dayDetailsActivity.DEFAULT_ZERO;
                loaderActivity.setPlayingIcon(true);
                mediaPlayer.setVolume(1.0F, 1.0F);
                return;
            default:
                dayDetailsActivity.chooseMusicDialog.MusicAdapter adapter = (dayDetailsActivity.chooseMusicDialog.MusicAdapter) this.owner;
                mediaPlayer.start();
                dayDetailsActivity adapterActivity = adapter.dialog.activity;
                int i2 = dayDetailsActivity.DEFAULT_ZERO;
                adapterActivity.setPlayingIcon(true);
                mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }
}
