package com.elderex.days.dayList;

import android.os.Handler;

import com.tencent.mmkv.MMKV;

import core.error.CoreRuntimeException;

public class MusicPlaybackListener extends android.support.v4.media.a_2 {

    public final MusicListLoader loader;

    @Override
    public void g() {
        // 保存的背景音乐与当前选择一致时，标记选中、停止播放并延迟处理
        int bgmId = MMKV.h().d("bgm", 0);
        if (bgmId == loader.activity.bgmId) {
            loader.activity.playingTrack.selected = true;
            loader.activity.mediaPlayer.stop();
            Handler handler = new Handler();
            handler.postDelayed(new androidx.activity.d(this, 15), 200);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b(CoreRuntimeException e) {
    }

    @Override
    public void h(long j, long j2) {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    public MusicPlaybackListener(MusicListLoader loader) {
        this.loader = loader;
    }
}
