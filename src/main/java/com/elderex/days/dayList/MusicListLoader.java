/*
 * Builds the fixed list of eleven background sounds on a worker thread and records which one is
 * the saved choice. run() reads the stored bgm id from MMKV and replaces activity.musicTracks with
 * new tracks indexed 0 to 10, each with a title and an icon resource. It then marks the track
 * whose index equals that id as selected, makes it playingTrack and stores its list position in
 * musicPosition. Last, it posts a TaskRunnable2 to the activity's handler so the next step runs on
 * that handler's thread.
 */
package com.elderex.days.dayList;

import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.callbacks.TaskRunnable2;

/**
 * The loader writes bgmId, musicTracks, playingTrack and musicPosition on the activity from this
 * worker thread; the posted task marks the point where all four are complete.
 */
public class MusicListLoader extends Thread {

    public final dayDetailsActivity activity;

    public MusicListLoader(dayDetailsActivity dayDetailsActivity) {

        this.activity = dayDetailsActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        // The default of 0 selects the first track when nothing has been saved.
        this.activity.bgmId = MMKV.defaultMMKV().decodeInt("bgm", 0);
        // A fresh list is built on each run, so starting the loader again does not duplicate
        // tracks.
        this.activity.musicTracks = new ArrayList<>();
        dayDetailsActivity dayDetailsActivity = this.activity;
        // Each track is created as an inner instance of the activity. Its constructor argument is
        // the index compared with bgmId below, and indexes follow the order of adding, so index
        // equals list position.
        dayDetailsActivity.MusicTrack musictrack = dayDetailsActivity.new MusicTrack(0);
        musictrack.title = "钢琴";
        musictrack.iconRes = R.drawable.piano;
        dayDetailsActivity.musicTracks.add(musictrack);
        dayDetailsActivity dayDetailsActivity2 = this.activity;
        dayDetailsActivity.MusicTrack musictrack2 = dayDetailsActivity2.new MusicTrack(1);
        musictrack2.title = "近海";
        musictrack2.iconRes = R.drawable.offshore;
        dayDetailsActivity2.musicTracks.add(musictrack2);
        dayDetailsActivity dayDetailsActivity3 = this.activity;
        dayDetailsActivity.MusicTrack musictrack3 = dayDetailsActivity3.new MusicTrack(2);
        musictrack3.title = "河流";
        musictrack3.iconRes = R.drawable.river;
        dayDetailsActivity3.musicTracks.add(musictrack3);
        dayDetailsActivity dayDetailsActivity4 = this.activity;
        dayDetailsActivity.MusicTrack musictrack4 = dayDetailsActivity4.new MusicTrack(3);
        musictrack4.title = "炉火";
        musictrack4.iconRes = R.drawable.fire_music;
        dayDetailsActivity4.musicTracks.add(musictrack4);
        dayDetailsActivity dayDetailsActivity5 = this.activity;
        dayDetailsActivity.MusicTrack musictrack5 = dayDetailsActivity5.new MusicTrack(4);
        musictrack5.title = "鸟鸣";
        musictrack5.iconRes = R.drawable.bird;
        dayDetailsActivity5.musicTracks.add(musictrack5);
        dayDetailsActivity dayDetailsActivity6 = this.activity;
        dayDetailsActivity.MusicTrack musictrack6 = dayDetailsActivity6.new MusicTrack(5);
        musictrack6.title = "森林";
        musictrack6.iconRes = R.drawable.forest;
        dayDetailsActivity6.musicTracks.add(musictrack6);
        dayDetailsActivity dayDetailsActivity7 = this.activity;
        dayDetailsActivity.MusicTrack musictrack7 = dayDetailsActivity7.new MusicTrack(6);
        musictrack7.title = "时钟";
        musictrack7.iconRes = R.drawable.clock_music;
        dayDetailsActivity7.musicTracks.add(musictrack7);
        dayDetailsActivity dayDetailsActivity8 = this.activity;
        dayDetailsActivity.MusicTrack musictrack8 = dayDetailsActivity8.new MusicTrack(7);
        musictrack8.title = "窗外的风";
        musictrack8.iconRes = R.drawable.wind_in_windows;
        dayDetailsActivity8.musicTracks.add(musictrack8);
        dayDetailsActivity dayDetailsActivity9 = this.activity;
        dayDetailsActivity.MusicTrack musictrack9 = dayDetailsActivity9.new MusicTrack(8);
        musictrack9.title = "溪流";
        musictrack9.iconRes = R.drawable.stream;
        dayDetailsActivity9.musicTracks.add(musictrack9);
        dayDetailsActivity dayDetailsActivity10 = this.activity;
        dayDetailsActivity.MusicTrack musictrack10 = dayDetailsActivity10.new MusicTrack(9);
        musictrack10.title = "夏雨";
        musictrack10.iconRes = R.drawable.xiayu;
        dayDetailsActivity10.musicTracks.add(musictrack10);
        dayDetailsActivity dayDetailsActivity11 = this.activity;
        dayDetailsActivity.MusicTrack musictrack11 = dayDetailsActivity11.new MusicTrack(10);
        musictrack11.title = "远海";
        musictrack11.iconRes = R.drawable.far_sea;
        dayDetailsActivity11.musicTracks.add(musictrack11);
        // i counts list positions. A saved id of 4 gives musicPosition 4. If the id matches no
        // track, for example 11, nothing is marked, and playingTrack and musicPosition keep
        // whatever they held before.
        int i = 0;
        for (dayDetailsActivity.MusicTrack musictrack12 : this.activity.musicTracks) {
            if (musictrack12.index == this.activity.bgmId) {
                musictrack12.selected = true;
                this.activity.playingTrack = musictrack12;
                dayDetailsActivity dayDetailsActivity12 = this.activity;
                dayDetailsActivity12.musicPosition = i;
                            }
            i++;
        }
        // The handler runs the TaskRunnable2, with code 12, on its own thread after the list and
        // the selection are both set.
        this.activity.handler.post(new TaskRunnable2(this, 12));
    }
}
