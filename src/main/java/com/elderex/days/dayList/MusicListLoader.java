package com.elderex.days.dayList;

import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.callbacks.TaskRunnable2;

/**
 * Builds the fixed list of eleven background tracks on a worker thread and marks the one matching
 * currentBgm as selected.
 */
public class MusicListLoader extends Thread {

    public final dayDetailsActivity activity;

    public MusicListLoader(dayDetailsActivity dayDetailsActivity) {

        this.activity = dayDetailsActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        // currentBgm must be set before the loop below, which compares every track id against it.
        this.activity.currentBgm = MMKV.h().d("bgm", 0);
        // A fresh list replaces any earlier one, so running the loader again does not duplicate
        // tracks.
        this.activity.musicList = new ArrayList<>();
        dayDetailsActivity dayDetailsActivity = this.activity;
        // Track ids run 0 to 10 in list order, so a matched track's id and its selectedPosition
        // are equal.
        dayDetailsActivity.musicTrack musictrack = dayDetailsActivity.new musicTrack(0);
        musictrack.name = "钢琴";
        musictrack.iconRes = R.drawable.piano;
        dayDetailsActivity.musicList.add(musictrack);
        dayDetailsActivity dayDetailsActivity2 = this.activity;
        dayDetailsActivity.musicTrack musictrack2 = dayDetailsActivity2.new musicTrack(1);
        musictrack2.name = "近海";
        musictrack2.iconRes = R.drawable.offshore;
        dayDetailsActivity2.musicList.add(musictrack2);
        dayDetailsActivity dayDetailsActivity3 = this.activity;
        dayDetailsActivity.musicTrack musictrack3 = dayDetailsActivity3.new musicTrack(2);
        musictrack3.name = "河流";
        musictrack3.iconRes = R.drawable.river;
        dayDetailsActivity3.musicList.add(musictrack3);
        dayDetailsActivity dayDetailsActivity4 = this.activity;
        dayDetailsActivity.musicTrack musictrack4 = dayDetailsActivity4.new musicTrack(3);
        musictrack4.name = "炉火";
        musictrack4.iconRes = R.drawable.fire_music;
        dayDetailsActivity4.musicList.add(musictrack4);
        dayDetailsActivity dayDetailsActivity5 = this.activity;
        dayDetailsActivity.musicTrack musictrack5 = dayDetailsActivity5.new musicTrack(4);
        musictrack5.name = "鸟鸣";
        musictrack5.iconRes = R.drawable.bird;
        dayDetailsActivity5.musicList.add(musictrack5);
        dayDetailsActivity dayDetailsActivity6 = this.activity;
        dayDetailsActivity.musicTrack musictrack6 = dayDetailsActivity6.new musicTrack(5);
        musictrack6.name = "森林";
        musictrack6.iconRes = R.drawable.forest;
        dayDetailsActivity6.musicList.add(musictrack6);
        dayDetailsActivity dayDetailsActivity7 = this.activity;
        dayDetailsActivity.musicTrack musictrack7 = dayDetailsActivity7.new musicTrack(6);
        musictrack7.name = "时钟";
        musictrack7.iconRes = R.drawable.clock_music;
        dayDetailsActivity7.musicList.add(musictrack7);
        dayDetailsActivity dayDetailsActivity8 = this.activity;
        dayDetailsActivity.musicTrack musictrack8 = dayDetailsActivity8.new musicTrack(7);
        musictrack8.name = "窗外的风";
        musictrack8.iconRes = R.drawable.wind_in_windows;
        dayDetailsActivity8.musicList.add(musictrack8);
        dayDetailsActivity dayDetailsActivity9 = this.activity;
        dayDetailsActivity.musicTrack musictrack9 = dayDetailsActivity9.new musicTrack(8);
        musictrack9.name = "溪流";
        musictrack9.iconRes = R.drawable.stream;
        dayDetailsActivity9.musicList.add(musictrack9);
        dayDetailsActivity dayDetailsActivity10 = this.activity;
        dayDetailsActivity.musicTrack musictrack10 = dayDetailsActivity10.new musicTrack(9);
        musictrack10.name = "夏雨";
        musictrack10.iconRes = R.drawable.xiayu;
        dayDetailsActivity10.musicList.add(musictrack10);
        dayDetailsActivity dayDetailsActivity11 = this.activity;
        dayDetailsActivity.musicTrack musictrack11 = dayDetailsActivity11.new musicTrack(10);
        musictrack11.name = "远海";
        musictrack11.iconRes = R.drawable.far_sea;
        dayDetailsActivity11.musicList.add(musictrack11);
        // At most one track matches because the ids are unique. If currentBgm is outside 0 to 10,
        // nothing is marked and selectedMusic, selectedPosition and hasSelectedMusic keep their
        // earlier values.
        int i = 0;
        for (dayDetailsActivity.musicTrack musictrack12 : this.activity.musicList) {
            if (musictrack12.id == this.activity.currentBgm) {
                musictrack12.selected = true;
                this.activity.selectedMusic = musictrack12;
                dayDetailsActivity dayDetailsActivity12 = this.activity;
                dayDetailsActivity12.selectedPosition = i;
                dayDetailsActivity12.hasSelectedMusic = true;
            }
            i++;
        }
        // Posting comes last so the task sees the complete list and selection written on this
        // thread.
        this.activity.handler.post(new TaskRunnable2(this, 12));
    }
}
