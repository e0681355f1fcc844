package com.elderex.days.dayList;

import android.os.Handler;
import android.view.View;

import com.elderex.daysasd.R;

import ui.ResultD;

        /**
         * Per-row listener that updates its own row's progress view. It touches the dialog header
         * and player only while that row is still the selected one.
         */
        public class MusicDownloadCallback extends android.support.v4.media.a_2 {
        public final dayDetailsActivity.musicTrack musicItem;

        public final dayDetailsActivity.chooseMusicDialog.MusicAdapter dialog;
        public final dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder;
        public final int position;

        public MusicDownloadCallback(dayDetailsActivity.chooseMusicDialog.MusicAdapter $this, dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder, int position, dayDetailsActivity.musicTrack musictrack) {
            this.holder = holder;
            this.position = position;
            this.musicItem = musictrack;
            this.dialog = $this;
        }

        @Override // android.support.v4.media.a_2
        public void a() {
            holder.progressView.setVisibility(View.VISIBLE);
        }

        @Override // android.support.v4.media.a_2
        public void b(s8.a_2 downloadError) {
            // The header is shared by all rows, so a result for a row the user has since moved
            // away from leaves it untouched.
            if (dialog.chooseDialog.activity.selectedPosition == position) {
                dialog.chooseDialog.loadingView.setVisibility(View.INVISIBLE);
                dialog.chooseDialog.titleView.setText(musicItem.name+" 下载失败");
            }
        }

        @Override // android.support.v4.media.a_2
        public void d() {
        }

        @Override // android.support.v4.media.a_2
        public void e() {
        }

        @Override // android.support.v4.media.a_2
        public void f() {
        }

        @Override // android.support.v4.media.a_2
        public void g() {
            // The row's progress view is reset whether or not the row is still selected.
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.progressView.setProgress(0);
            if (dialog.chooseDialog.activity.selectedPosition == position) {
                dialog.chooseDialog.loadingView.setVisibility(View.INVISIBLE);
                dialog.chooseDialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
                dialog.chooseDialog.playButton.setVisibility(View.VISIBLE);
                musicItem.selected = true;
                dialog.notifyItemChanged(position);
                dialog.chooseDialog.titleView.setText(musicItem.name);

                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one. The follow-up task runs 200 ms after the player is stopped.
                dialog.chooseDialog.activity.player.stop();
                dialog.chooseDialog.loadingView.setVisibility(View.VISIBLE);
                dialog.chooseDialog.playButton.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new ResultD(this, musicItem, 3), 200L);
            }

        }

        @Override // android.support.v4.media.a_2
        public void h(long j, long j2) {
            // Both values are narrowed to int; j2 sets the total and j the current progress.
            holder.progressView.setmTotalProgress((int) j2);
            holder.progressView.setProgress((int) j);
        }
    }
