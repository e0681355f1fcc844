/*
 * Shows one stored day record full screen: its title, target date, cover image and a countdown,
 * all tinted with the record's color. A background TimeThread recomputes the countdown once a
 * second and posts the digits to the UI thread through handler; onResume starts it, and onPause or
 * onDestroy stop it through isRunning plus an interrupt. Tapping the picture sends the day's image
 * to UCrop and, on a successful result, saves the crop, shows it and writes the new path to the
 * database. A bottom popup lists MusicTrack items in a grid, and a shared MediaPlayer plays a
 * chosen track on a loop, pausing and resuming with the screen.
 */
package com.elderex.days.dayList;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixuea.android.downloader.DownloadService;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.application;
import com.elderex.days.database.day;
import com.elderex.days.myViews.TasksCompletedView;
import com.elderex.daysasd.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.BaseActivity;

import app.sync.SyncUtils;

import days.listeners.MusicItemClickListener;

import app.ui.binding.ActivityDayDetailsBinding;

import app.callbacks.QueryBuilder;

import app.common.BitmapUtils;

import app.common.DateUtils;

import app.days.ui.ActionClickListener;

import state.AppState;

import display.ScreenUtils;

import utils.FileUtils;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import com.lxj.xpopup.core.PopupInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixuea.android.downloader.callback.DownloadManager;

import app.tasks.TimeUpdateRunnable;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import org.litepal.LitePal;

public class dayDetailsActivity extends BaseActivity {


    public static final int DEFAULT_ZERO = 0;//表示默认数字0

    {
        // 以当前 Activity 创建 ActivityLauncher
        new ActivityLauncher(this);
    }

    //采用viewbinding
    public ActivityDayDetailsBinding binding;

    //当前Day
    public day currentDay;

    //用于刷新时间
    public TimeThread timeThread;
    /**
     * Written on the UI thread and read by TimeThread; volatile makes a cleared flag visible to
     * the loop at its next check.
     */
    public volatile boolean isRunning = true;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it,
     * such as the countdown updates and the pulse start, runs on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Made on the first setMusic call and reused after that; onDestroy calls its g(), which stops
     * and releases mediaPlayer.
     */
    public chooseMusicDialog musicDialog;
    /**
     * Stays null until the dialog's p() creates it, and playTrack calls it without a null check,
     * so the dialog must have been set up before a track is played.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Assigned by playTrack only after playback has started; the dialog reads it to show the
     * current title and MusicPlaybackListener replays it.
     */
    public MusicTrack playingTrack;
    /**
     * The adapter reads this list directly for every item and for the item count, so it must be
     * non-null by the time the grid is laid out.
     */
    public List<MusicTrack> musicTracks;


    // 下载管理器
    public DownloadManager downloadManager;
    public ObjectAnimator pulseAnimator;
    private Runnable pulseStart;
    /**
     * Compared with the "bgm" value stored in MMKV when a download finishes; only on a match is
     * the track replayed.
     */
    public int bgmId = 0;
    public boolean pendingFlag = false;
    public int musicPosition = -1;
    /** Whether a background track is chosen (MMKV "bgm" not -1). */
    public boolean bgmEnabled = false;
    /**
     * Set by onPause only if the player was actually playing, and cleared again by onResume when
     * it restarts the player.
     */
    public boolean wasPlayingBeforePause = false;

    //用于裁剪图片——
    public String cropPath = "";

    /**
     * onResume deletes the file at this path if one exists.
     */
    public String tempPath = "";

    public Uri destinationUri;
    public Uri sourceUri;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop started by setPic is handled; a cancelled crop or any other
        // request code leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop returns the URI it wrote to, which is the destinationUri built from cropPath
            // in setPic.
            final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (resultUri != null) {
                //操作返回的uri
                try {
                    Toast.makeText(this, "裁剪成功", Toast.LENGTH_SHORT).show();
                    ContentResolver resolver = getContentResolver();
                    Bitmap bit;
                    // try-with-resources closes the stream once decoding ends, even if decoding
                    // throws.
                    try (InputStream in = resolver.openInputStream(resultUri)) {
                        bit = BitmapFactory.decodeStream(in);
                    }
                    // Writes the decoded bitmap to cropPath. The path is then shown by Glide and
                    // stored as the record's detail cover, so both use this file.
                    BitmapUtils.saveBitmap(cropPath, bit);
                    //显示当前图片
                    Glide.with(this).load(cropPath).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).override(500).error(Glide.with(this).load(currentDay.getPicture_cut())).into(binding.profileImage);

                    //修改封面路径
                    currentDay.setPath_cover_details(cropPath);
                    //保存到数据库
                    currentDay.update(currentDay.getId());


                    // Runs after the local database update, so the upload sees the new cover path.
                    SyncUtils.uploadDaysInBackground();
                } catch (Exception e) {
                    // Any failure in decoding, saving or updating ends here with a toast that
                    // shows the exception text; the record is left unchanged only if the failure
                    // came before the update.
                    Toast.makeText(this, "裁剪图片出错:" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Refreshes the countdown about once per second. The thread stops when isRunning is false at
     * the top of a pass or when its sleep is interrupted.
     */
    public class TimeThread extends Thread {
        public static final int INITIAL_ZERO = 0; // 初始值为0

        /**
         * Lets code that holds only the thread, such as the TimeUpdateRunnable built in run(),
         * reach the enclosing activity.
         */
        public dayDetailsActivity outer() {
            return dayDetailsActivity.this;
        }

        @Override
        public void run() {
            // Thread.run with no Runnable passed in does nothing, so this call has no effect on
            // the loop.
            super.run();
            do {
                if (isRunning == false) {
                    return;
                }
                // 初始化时间细节
                currentDay.initTimeDetails();
                // Each pass calls initTimeDetails before reading the strings, so the texts reflect
                // the current time. toCharArray returns new arrays, so the runnable posted to the
                // UI thread keeps its own copy while the next pass runs.
                char[] timeChars = currentDay.getTextForDetails().toCharArray();
                char[] daysChars = currentDay.getDayForDetails().toCharArray();
                // 更新UI
                handler.post(new TimeUpdateRunnable(this, daysChars, timeChars, 2));

                // 暂停一秒
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            } while (true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        boolean nightMode = AppState.nightMode;

        binding = ActivityDayDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The "id" extra must name a stored record; currentDay is used without a null check from
        // here on.
        currentDay = LitePal.find(day.class, getIntent().getIntExtra("id", 0));
        // Computes the record's time fields before its target date and countdown texts are read
        // below.
        currentDay.initTimes();

        // 应用主题色
        // view9 - view19 使用主题色作为背景
        binding.view9.setBackgroundColor(currentDay.getColor());
        binding.view10.setBackgroundColor(currentDay.getColor());
        binding.view11.setBackgroundColor(currentDay.getColor());
        binding.view12.setBackgroundColor(currentDay.getColor());
        binding.view13.setBackgroundColor(currentDay.getColor());
        binding.view14.setBackgroundColor(currentDay.getColor());
        binding.view15.setBackgroundColor(currentDay.getColor());
        binding.view16.setBackgroundColor(currentDay.getColor());
        binding.view17.setBackgroundColor(currentDay.getColor());
        binding.view18.setBackgroundColor(currentDay.getColor());
        binding.view19.setBackgroundColor(currentDay.getColor());

        //显示卡片的基本信息
        binding.title.setText(currentDay.getTitle());
        // Gives the year, then the month and day padded to two digits, joined by the Chinese year,
        // month and day characters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = DateUtils.format(currentDay.getTargetDay_long(), simpleDateFormat);
        binding.date.setText(dateString);

        //显示图片
        //如果细节图片存在，则显示细节图片，否则显示封面图片
        if (new File(currentDay.getPath_cover_details()).exists()) {
            // The detail cover takes priority. If it fails to load, Glide falls back to the cut
            // picture. Caching keeps only the source data when application.app is set and every
            // form otherwise, and override(500) limits the decoded size.
            Glide.with(this).load(currentDay.getPath_cover_details()).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).override(500).error(Glide.with(this).load(currentDay.getPicture_cut())).into(binding.profileImage);
        } else {
            //显示裁剪后的图片
            Glide.with(this).load(currentDay.getPicture_cut()).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).override(500).error(Glide.with(this).load(currentDay.getPicture_cut())).into(binding.profileImage);
        }


        // 根布局背景使用主题色
        binding.root.setBackgroundColor(currentDay.getColor());

        // 文字主题色：将部分 TextView 文本颜色设置为主题色
        // 天数/小时/分钟/秒
        binding.day0.setTextColor(currentDay.getColor());
        binding.day1.setTextColor(currentDay.getColor());
        binding.day2.setTextColor(currentDay.getColor());
        binding.day3.setTextColor(currentDay.getColor());
        binding.day4.setTextColor(currentDay.getColor());
        binding.hour0.setTextColor(currentDay.getColor());
        binding.hour1.setTextColor(currentDay.getColor());
        binding.minute0.setTextColor(currentDay.getColor());
        binding.minute1.setTextColor(currentDay.getColor());
        binding.second0.setTextColor(currentDay.getColor());
        binding.second1.setTextColor(currentDay.getColor());

        // 初始化下载管理器
        downloadManager = DownloadService.getDownloadManager(getApplicationContext());

        // 加载音乐列表
        new MusicListLoader(this).start();
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before the interrupt so that the loop ends whether the thread is
        // between checks or asleep.
        super.onDestroy();
        // Cleared before the interrupt so that the thread returns at its next check or when woken
        // from its sleep.
        isRunning = false;
        // 停止 ParticleCircleView 的动画
        binding.dimPleView.animator.cancel();
        // The thread is interrupted and dropped so that it stops and no later stop call reaches
        // it.
        if (this.timeThread != null) {
            this.timeThread.interrupt();
            this.timeThread = null;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //停止
            setPlayingIcon(false);

            this.mediaPlayer.pause();
        }
        // g() stops and releases the player, so it runs after the pause above; a released
        // MediaPlayer cannot be used again.
        chooseMusicDialog chooseMusicDialog = this.musicDialog;
        if (chooseMusicDialog != null) {
            chooseMusicDialog.g();
        }
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread is started on every resume. onPause interrupts and drops the previous one,
        // so only one ticks between a resume and the next pause.
        isRunning = true;
        timeThread = new TimeThread();
        timeThread.start();
        // The music button pulses gently while the screen is shown.
        pulseStart = () -> {
            // Scales the music button from 1 to 1.1 and back over 1500 ms, repeating until onPause
            // or onDestroy cancels it.
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.buttonMusic,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
            pulseAnimator.setDuration(1500);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.start();
        };
        // The start is delayed by 600 ms. The runnable is kept in pulseStart so that onPause can
        // remove it if the screen pauses before it fires.
        handler.postDelayed(pulseStart, 600);

        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Playback resumes only if onPause paused it; a track the user had stopped stays
            // stopped.
            if (this.wasPlayingBeforePause) {
                this.wasPlayingBeforePause = false;
                setPlayingIcon(true);
                this.mediaPlayer.start();
            }
        }
        // Removes the file at tempPath, if any, each time the screen comes back.
        if (new File(tempPath).exists()) {
            new File(tempPath).delete();
        }
    }

    public void setMusic(View view) {
        // One dialog is created lazily and reused, so its grid and state survive between openings.
        if (this.musicDialog == null) {
            this.musicDialog = new chooseMusicDialog(this);
        }
        PopupInfo options = new PopupInfo();
        BasePopupView popupView = this.musicDialog;
        popupView.d = options;
        popupView.s();
    }

    public void setPic(View view) {
        // A millisecond timestamp gives each crop its own file name under cutPictureDir, so an
        // earlier crop is not overwritten.
        cropPath = AppState.cutPictureDir + System.currentTimeMillis() + ".png";
        //判断是否存在文件夹
        if (!new File(AppState.cutPictureDir).exists()) {
            new File(AppState.cutPictureDir).mkdirs();
        }

        //目标文件
        destinationUri = Uri.fromFile(new File(cropPath));

        //选择图片
        String imagePath = currentDay.getPicture();
        File file = new File(imagePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sourceUri = FileProvider.getUriForFile(this, "com.elderex.days.fileprovider", file);
        } else {
            sourceUri = Uri.fromFile(file);
        }

        Uri inputUri = sourceUri;
        Uri outputUri = destinationUri;

        Bundle bundle = new Bundle();

        //是否显示边框
        bundle.putBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, false);
        //设置边框颜色
        bundle.putInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.parseColor("#000000"));

        //设置裁剪比例
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
        //设置最大大小
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 1000);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 1000);


        //绑定
        Intent intent = new Intent();
        Bundle options = new Bundle();
        options.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri);
        options.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
        options.putAll(bundle);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(options);
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is updated before recreate(), so the recreated activity sees a match
        // and does not recreate again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onDestroy: the flag is cleared first and the interrupt then wakes the thread
        // from its sleep so that it returns at once.
        isRunning = false;
        if (this.timeThread != null) {
            this.timeThread.interrupt();
            this.timeThread = null;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //停止
            setPlayingIcon(false);
            // Only a player that was actually playing is marked for resume, so onResume does not
            // start a track that was idle.
            this.mediaPlayer.pause();
            this.wasPlayingBeforePause = true;
        }
        // Cancels the delayed pulse start if the 600 ms have not passed, so no animator starts
        // while the screen is paused.
        if (this.pulseStart != null) {
            handler.removeCallbacks(this.pulseStart);
        }
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }


    }

    /** Shows the music button as on or off; it stays visible so that a track can be chosen. */
    public final void showMusic(boolean show) {
        setPlayingIcon(show);
    }

    /** Plays a downloaded track from its local file, looped, and shows it as playing. */
    public final void playTrack(MusicTrack track) {
        try {
            // reset() returns the player to the idle state from any earlier state, which
            // setDataSource requires. prepare() then loads the file synchronously on the calling
            // thread.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(track.localPath());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set only after start succeeds, so a failed load keeps the previous playingTrack.
            playingTrack = track;
            setPlayingIcon(true);
            // The dialog's views exist only after its p() has run, so both the dialog and its
            // progress bar are checked first.
            if (musicDialog != null && musicDialog.progressBar != null) {
                musicDialog.progressBar.setVisibility(View.INVISIBLE);
                musicDialog.playButton.setVisibility(View.VISIBLE);
            }
        } catch (java.io.IOException e) {
            // Only IOException from loading the file is caught here; any other exception from the
            // player propagates to the caller.
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setPlayingIcon(boolean playing) {
        // 根据播放状态切换音乐按钮图标
        binding.buttonMusic.setImageResource(playing ? R.drawable.ic_button_music : R.drawable.ic_button_music_off);

    }

    /**
     * Bottom popup that lists the tracks, shows the current one and owns the setup and final
     * release of the activity's MediaPlayer.
     */
    public class chooseMusicDialog extends BottomPopupView {

        public final dayDetailsActivity activity = dayDetailsActivity.this;
        public Context context;
        public RecyclerView recyclerView;
        public ImageView playButton;
        public ProgressBar progressBar;
        public TextView titleView;

        public chooseMusicDialog(Context context) {
            super(context);
            this.context = context;
        }


        @Override
        public int getImplLayoutId() {
            //加载布局文件
            return R.layout.bottom_choose_music;
        }

        @Override
        public int getMaxHeight() {

            // The popup may grow to the full screen height.
            return ScreenUtils.getScreenHeight(getContext());
        }

        @Override
        public void g() {
            // Stops and releases the shared player; onDestroy calls this.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }

        @Override
        public void p() {

            //绑定控件
            recyclerView = findViewById(R.id.recyclerView_target);
            playButton = findViewById(R.id.button_play);
            progressBar = findViewById(R.id.progressBar2);
            titleView = findViewById(R.id.title);

            // Tracks are shown in a grid of three columns.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            // The grid does not take part in nested scrolling with the popup around it.
            recyclerView.setNestedScrollingEnabled(false);
            MusicAdapter adapter = new MusicAdapter();
            recyclerView.setAdapter(adapter);

            // 初始化播放图标和标题
            if (playingTrack != null) {
                // When a track is already playing, its title and the pause icon are shown as soon
                // as the popup opens.
                titleView.setText(playingTrack.title);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.ic_pause_music_white);
            }

            //设置播放按钮
            playButton.setOnClickListener(new ActionClickListener(this, 6));


            // The player is created only once, the first time the popup sets up; later setups
            // reuse it.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(true);
            }

        }

        /**
         * Adapter over the activity's musicTracks list; item positions are indexes into that list.
         */
        public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

            public final chooseMusicDialog dialog = chooseMusicDialog.this;

            @NonNull
            @Override
            public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false);
                return new MusicViewHolder(inflate);
            }

            @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
            @Override
            public void onBindViewHolder(@NonNull MusicViewHolder holder, @SuppressLint("RecyclerView") int position) {
                //绑定数据
                MusicTrack track = musicTracks.get(position);
                // Each row shows the track's title and icon.
                holder.titleView.setText(track.title);
                holder.iconView.setImageResource(track.iconRes);

                //动态设置selectedBg
                if (track.selected) {
                    // The selected flag picks the highlighted background; unselected rows get the
                    // plain one, so a recycled view does not keep an old highlight.
                    holder.selectedBg.setImageResource(R.drawable.bg_circle_music_select);
                } else {
                    holder.selectedBg.setImageResource(R.drawable.bg_music);
                }

                //设置点击事件
                holder.itemLayout.setOnClickListener(new MusicItemClickListener(this, track, position, holder));

            }

            @Override
            public int getItemCount() {
                // Reads the list size live, so the list must not be null while the grid is shown.
                return musicTracks.size();
            }

            public class MusicViewHolder extends RecyclerView.ViewHolder {
                public TextView titleView;
                public ImageView iconView;

                public ConstraintLayout itemLayout;
                public TasksCompletedView progressView;
                public ImageView selectedBg;

                public MusicViewHolder(@NonNull View itemView) {
                    // Each view is looked up once per holder and reused when the holder is
                    // rebound.
                    super(itemView);
                    titleView = itemView.findViewById(R.id.title);
                    progressView = itemView.findViewById(R.id.progressBar);
                    itemLayout = itemView.findViewById(R.id.item_music);
                    iconView = itemView.findViewById(R.id.icon);
                    selectedBg = itemView.findViewById(R.id.bg);
                }
            }
        }
    }

    // 音轨数据模型
    public class MusicTrack {
        /**
         * Position given when the track was created.
         */
        public int index;
        public String title;
        public int iconRes;
        /**
         * Drives the highlighted background in the grid; MusicPlaybackListener sets it when the
         * matching download completes.
         */
        public boolean selected = false;


        public MusicTrack(int idx) {
            this.index = idx;
        }

        public String localPath() {
            // The local file is named after the title with an ".mp3" ending in AppState.musicDir,
            // so the title must be set before playTrack uses this path.
            return QueryBuilder.build(new StringBuilder().append(AppState.musicDir), title, ".mp3");
        }

        public String remoteUrl() {
            // Built from a fixed remote folder plus the title and ".mp3", matching the local name
            // from localPath.
            return QueryBuilder.build(FileUtils.newBuilder("https://downloads.example/app/music/WhiteNoise/"), title, ".mp3");
        }
    }

}
