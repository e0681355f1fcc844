/*
 * Reacts to a finished track download: when the background-music id saved in MMKV matches the
 * activity's bgmId, it marks the activity's current track selected, stops the player and, 200 ms
 * later, plays that track from its local file. The other download events do nothing.
 */
package com.elderex.days.dayList;

import android.os.Handler;

import com.tencent.mmkv.MMKV;

import core.error.CoreRuntimeException;
import download.DownloadListener;

public class MusicPlaybackListener implements DownloadListener {

    public final MusicListLoader loader;

    @Override
    public void onComplete() {
        // 保存的背景音乐与当前选择一致时，标记选中、停止播放并延迟处理
        int bgmId = MMKV.defaultMMKV().decodeInt("bgm", 0);
        // An unset "bgm" key decodes as 0, so it matches only when the activity's bgmId is also 0.
        if (bgmId == loader.activity.bgmId) {
            loader.activity.playingTrack.selected = true;
            loader.activity.mediaPlayer.stop();
            // A Handler built without arguments binds to the calling thread's Looper, so this
            // callback has to run on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(() -> loader.activity.playTrack(loader.activity.playingTrack), 200);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(CoreRuntimeException e) {
    }

    @Override
    public void onProgress(long j, long j2) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPause() {
    }

    public MusicPlaybackListener(MusicListLoader loader) {
        this.loader = loader;
    }
}
