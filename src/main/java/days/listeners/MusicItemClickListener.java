/*
 * Handles a tap on one row of the choose-music dialog, either turning background music off or
 * selecting that track. It keeps the activity's bgmEnabled, musicPosition and the tracks' selected
 * flags in step with the dialog's title, play button and progress bar. It also stores the choice
 * in MMKV under "bgm", with -1 meaning none. A track already on disk is played after a short
 * delay; otherwise a download task is queued with MusicDownloadCallback as its listener.
 */
package days.listeners;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.elderex.days.dayList.MusicDownloadCallback;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import core.error.CoreRuntimeException;

import download.DownloadTask;

import com.ixuea.android.downloader.callback.DownloadManager;

import java.io.File;

public final class MusicItemClickListener implements View.OnClickListener {

    public final dayDetailsActivity.chooseMusicDialog.MusicAdapter adapter;
    public final dayDetailsActivity.MusicTrack musicItem;
    public final int position;
    public final dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder itemHolder;

    public MusicItemClickListener(
            dayDetailsActivity.chooseMusicDialog.MusicAdapter adapter,
            dayDetailsActivity.MusicTrack musicItem, int position,
            dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder itemHolder) {
        this.adapter = adapter;
        this.musicItem = musicItem;
        this.position = position;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View paramView) {
        // Tapping the selected track deselects it: music is turned off, musicPosition goes back to
        // -1, and the player is paused only if it is playing.
        if (this.musicItem.selected) {

            this.adapter.dialog.activity.bgmEnabled = false;
            this.musicItem.selected = false;
            this.adapter.notifyItemChanged(this.position);

            this.adapter.dialog.activity.musicPosition = -1;
            this.adapter.dialog.playButton.setVisibility(View.INVISIBLE);
            this.adapter.dialog.playButton.setImageResource(R.drawable.ic_play_music_white);
            this.adapter.dialog.titleView.setText("选择你喜欢的背景音乐");

            if (this.adapter.dialog.activity.mediaPlayer.isPlaying()) {
                this.adapter.dialog.activity.mediaPlayer.pause();
            }
            this.adapter.dialog.activity.setPlayingIcon(false);
            MMKV.defaultMMKV().encode("bgm", -1);
        } else {

            // The choice is saved before the file check, so it is stored even when the track still
            // has to download.
            MMKV.defaultMMKV().encode("bgm", this.musicItem.index);

            // Only one track stays selected: the previous one at musicPosition is cleared and
            // redrawn before this one is marked.
            if (this.adapter.dialog.activity.musicPosition != -1) {
                this.adapter.dialog.activity.musicTracks.get(this.adapter.dialog.activity.musicPosition).selected = false;
                this.adapter.notifyItemChanged(this.adapter.dialog.activity.musicPosition);
            }

            if (new File(this.musicItem.localPath()).exists()) {
                this.adapter.dialog.titleView.setText(this.musicItem.title);
                this.adapter.dialog.playButton.setVisibility(View.VISIBLE);
                this.adapter.dialog.activity.bgmEnabled = true;
                this.adapter.dialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
                this.musicItem.selected = true;
                this.adapter.dialog.activity.musicPosition = this.position;
                this.adapter.dialog.progressBar.setVisibility(View.INVISIBLE);
                this.adapter.notifyItemChanged(this.position);

                // The player is stopped and the spinner replaces the play button; playTrack runs
                // 200 ms later on a Handler bound to the current thread's Looper.
                this.adapter.dialog.activity.mediaPlayer.stop();
                this.adapter.dialog.progressBar.setVisibility(View.VISIBLE);
                this.adapter.dialog.playButton.setVisibility(View.INVISIBLE);
                new Handler()
                        .postDelayed(() -> this.adapter.dialog.activity.playTrack(this.musicItem), 200L);
            } else {

                this.musicItem.selected = true;
                this.adapter.dialog.activity.musicPosition = this.position;
                this.adapter.dialog.titleView.setText(this.musicItem.title + " 下载中");
                // A missing parent folder is created first so the download has a directory to
                // write into.
                if (!new File(this.musicItem.localPath()).getParentFile().exists()) {
                    new File(this.musicItem.localPath()).getParentFile().mkdirs();
                }

                String url = this.musicItem.remoteUrl();
                String path = this.musicItem.localPath();
                DownloadTask task = new DownloadTask();
                // An empty url or path throws CoreRuntimeException with code 0 or 1 before the
                // row's progress view is shown or anything is queued.
                if (TextUtils.isEmpty(url)) {
                    throw new CoreRuntimeException(0, "uri cannot be null.");
                }
                task.url = url;
                if (TextUtils.isEmpty(path)) {
                    throw new CoreRuntimeException(1, "path cannot be null.");
                }
                task.savePath = path;
                System.currentTimeMillis();
                task.fileName = !TextUtils.isEmpty(null) ? null : url;
                // The row's progress view starts at 0, and the dialog spinner takes the play
                // button's place while downloading.
                this.itemHolder.progressView.setVisibility(View.VISIBLE);
                this.itemHolder.progressView.setProgress(0);
                this.adapter.dialog.playButton.setVisibility(View.INVISIBLE);
                this.adapter.dialog.progressBar.setVisibility(View.VISIBLE);
                task.listener = new MusicDownloadCallback(this.adapter, this.itemHolder, this.position,
                        this.musicItem);
                // downloadManager is cast to DownloadManager, so it must hold that type; the task
                // is added to its tasks list before start is called.
                DownloadManager manager = (DownloadManager) this.adapter.dialog.activity.downloadManager;
                manager.tasks.add(task);
                manager.start(task);
            }
        }
    }
}
