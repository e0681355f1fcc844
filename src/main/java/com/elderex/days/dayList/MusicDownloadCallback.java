/*
 * Reports the download of one music track back to the picker dialog that listed it. The row's own
 * progress view follows the transfer, but the dialog header reacts only while the downloading row
 * is still the activity's musicPosition. When that current row completes, the callback marks the
 * track selected and refreshes its row. It then stops the media player and schedules playTrack 200
 * ms later on a new Handler.
 */
package com.elderex.days.dayList;

import android.os.Handler;
import android.view.View;

import com.elderex.daysasd.R;

import core.error.CoreRuntimeException;
import download.DownloadListener;

        public class MusicDownloadCallback implements DownloadListener {
        public final dayDetailsActivity.MusicTrack musicItem;

        /**
         * The list adapter; its dialog field gives the header views and the owning activity.
         */
        public final dayDetailsActivity.chooseMusicDialog.MusicAdapter dialog;
        public final dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder;
        /**
         * This is the row's adapter position, compared with activity.musicPosition so that a late
         * download cannot overwrite the header or start playback once the user has moved to
         * another track.
         */
        public final int position;

        public MusicDownloadCallback(dayDetailsActivity.chooseMusicDialog.MusicAdapter $this, dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder, int position, dayDetailsActivity.MusicTrack musictrack) {
            this.holder = holder;
            this.position = position;
            this.musicItem = musictrack;
            this.dialog = $this;
        }

        @Override
        public void onStart() {
            holder.progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(CoreRuntimeException downloadError) {
            if (dialog.dialog.activity.musicPosition == position) {
                dialog.dialog.progressBar.setVisibility(View.INVISIBLE);
                dialog.dialog.titleView.setText(musicItem.title+" 下载失败");
            }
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

        @Override
        public void onComplete() {
            // The row's progress is hidden and reset whether or not the track is still current.
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.progressView.setProgress(0);
            if (dialog.dialog.activity.musicPosition == position) {
                dialog.dialog.progressBar.setVisibility(View.INVISIBLE);
                dialog.dialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
                dialog.dialog.playButton.setVisibility(View.VISIBLE);
                musicItem.selected = true;
                dialog.notifyItemChanged(position);
                dialog.dialog.titleView.setText(musicItem.title);

                // The previous track is stopped first, and the header is put back into its loading
                // look while the delayed playTrack call is pending.
                dialog.dialog.activity.mediaPlayer.stop();
                dialog.dialog.progressBar.setVisibility(View.VISIBLE);
                dialog.dialog.playButton.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> dialog.dialog.activity.playTrack(musicItem), 200L);
            }

        }

        @Override
        public void onProgress(long j, long j2) {
            // The total is set before the progress; both long counts are narrowed to int, so they
            // must fit in int range.
            holder.progressView.setmTotalProgress((int) j2);
            holder.progressView.setProgress((int) j);
        }
    }
