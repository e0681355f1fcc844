/*
 * Shows a form for writing a new record or editing an existing one, with text, a grid of pictures
 * and videos, an album, a location, a date and a time. onCreate reads the "day" and "record"
 * extras, fills the form, and puts an add placeholder at index 0 of the shared pictures list that
 * PostPictureAdapter draws. Deletions from the picture preview arrive as local broadcasts and
 * shrink that list. post() joins the media paths into the record and fills resultIntent, then
 * either calls saveRecord directly or first starts a copy or move thread. saveRecord stores the
 * record with LitePal, starts a background upload, sets the result and leaves through
 * exitActivity, which finishes at once or after a shrinking circular reveal.
 */
package com.elderex.days.galleryCircle.aldeNix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.daysasd.R;

import app.BaseActivity;
import app.ui.binding.AldeNixBinding;
import app.sync.SyncUtils;
import app.report.ThemeUtils;
import app.report.ByteEncoder;
import app.callbacks.DayUtils;
import app.callbacks.DispatchCallback;
import callbacks.LocationResultCallback;
import app.callbacks.QueryBuilder;
import app.callbacks2.ViewClickListener;
import app.listeners.LongClickDispatcher;
import app.common.DialogHelper;
import app.common.DateUtils;
import app.ui2.UiHelper;
import app.aldenix.DragItemCallback;
import app.aldenix.KeyboardVisibilityListener;
import app.aldenix.NoScrollGridLayoutManager;
import app.aldenix.OnItemMoveListener;
import app.aldenix.PictureCopyThread;
import app.aldenix.PictureMoveThread;
import app.aldenix.AldeNixClickListener;
import app.aldenix.RecordDateSetListener;
import app.aldenix.RecordTimeSetListener;
import app.aldenix.RecordsTouchListener;
import app.aldenix.RevealAnimationRunnable;
import app.aldenix.SaveButtonTextWatcher;
import app.aldenix.ShortcutTouchListener;
import app.aldenix.TouchPositionListener;
import ui.TaskRunnable;
import model.AlbumItem;
import files.PictureFileHelper;
import com.lxj.xpopup.core.PopupInfo;
import anim.ArgbUpdateListener;
import anim.ArgbUpdateListener2;
import calendar.LunarCalendar;
import launcher.ActivityLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import com.luck.picture.lib.entity.LocalMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class AldeNixActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int noValue = 0;
    /**
     * Formats the date label in updateDateTime. It is only used from UI-thread code in this class.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public AldeNixBinding binding;
    /**
     * Collects the extras that post() adds. saveRecord hands it to setResult, so the caller learns
     * of success, edits, album changes and date changes.
     */
    public Intent resultIntent = new Intent();
    public final ActivityLauncher launcher = new ActivityLauncher(this);
    public album day;
    public record_ record;
    /**
     * Index 0 always holds addItem, a placeholder marked by num 10000. The real media follow it,
     * so every index that comes from the preview is off by one.
     */
    public ArrayList<LocalMedia> pictures = new ArrayList<>();
    public boolean isExistingRecord = false;
    /**
     * The record time when an existing record is opened. post() compares it with the current time
     * to set "isDateChange".
     */
    public long originalTime = 0;
    public long createdTime = 0;
    public boolean keyboardShown = false;
    public boolean needHideKeyboard = false; // 从桌面启动时为true
    /**
     * When true, a new record gets album key 0 instead of the passed album's createtime.
     */
    public boolean loadAll = false;
    /**
     * The record's album key as it was after onCreate. post() compares it with record.getDay() to
     * set "isChangeAlbum".
     */
    public long recordDay = 0;
    public android.os.Handler handler = new Handler();
    public long albumCreateTime;
    public PostPictureAdapter adapter;
    public ItemTouchHelper touchHelper;
    /**
     * Reset to "" by post() before the copy or move thread starts, so each save begins with an
     * empty string.
     */
    public String pendingPictures;
    /**
     * Reset to 0 before PictureMoveThread starts.
     */
    public int moveProgress;
    public LocalMedia addItem;
    public String[] pictureUrls;
    /**
     * Set by prepareEnterAnimation when the tip bar is opened. onResume clears it once it has
     * played the closing animation, so that animation plays at most once.
     */
    public boolean pendingAnimation = false;
    public DialogHelper dialogHelper = new DialogHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = AldeNixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 处理动画
        if (getIntent().getBooleanExtra("showAnim", false)) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
            handler.postDelayed(new TaskRunnable(this, 12), 50);
            binding.tipsLayout.post(new RevealAnimationRunnable(this));
        } else {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
            prepareEnterAnimation();
            binding.tipsLayout.setVisibility(View.VISIBLE);
        }

        // The extra defaults to true, so a launch without it is treated as one from the desktop.
        needHideKeyboard = getIntent().getBooleanExtra("fromDestop", true);
        day = (album) getIntent().getSerializableExtra("day");
        record = (record_) getIntent().getSerializableExtra("record");
        loadAll = getIntent().getBooleanExtra("loadAll", false);
        binding.albumItem.setVisibility(View.VISIBLE);
        binding.locationValue.setVisibility(View.VISIBLE);

        if (day == null) {
            day = new album();
            day.setCreatetime(0);
            day.setName("随心记录");
        }

        if (record == null) {
            // 新建记录
            record = new record_();
            createdTime = System.currentTimeMillis();
            // A new record starts with its record time and its creation time both set to now.
            record.setTime_record(createdTime);
            record.setCreateTime(record.getTime_record());
            record.setDay(loadAll ? 0 : day.getCreatetime());
            // A key of 0 or less means no album. Otherwise the album is looked up again by its
            // createtime so that its current name is shown.
            if (record.getDay() <= 0) {
                binding.albumValue.setText("随心记录");
            } else {
                day = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                binding.albumValue.setText(day.getName());
            }
            isExistingRecord = false;
            // A new record can be posted once it has text or media.
            binding.postButton.setEnabled(false);
        } else {
            originalTime = record.getTime_record();
            binding.postButton.setText("保存");
            isExistingRecord = true;
            // The record's picture paths are refreshed before getPic() is read, and they are kept
            // in pictureUrls.
            record.refreshPicPath();
            pictureUrls = record.getPic();

            // 加载现有图片
            if (record.getPic() != null) {
                for (String pic : record.getPic()) {
                    if (pic.isEmpty()) continue;
                    LocalMedia localMedia = new LocalMedia(pic, PictureFileHelper.isVideo(pic) ? "video/*" : null, 0, 0);
                    pictures.add(localMedia);
                }
            }

            if (record.isHasText()) {
                binding.editText.setText(record.getText());
            }

            if (record.getDay() > 0) {
                day = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                if (day != null) {
                    binding.albumValue.setText(day.getName());
                } else {
                    day = new album();
                    day.setCreatetime(0);
                    day.setName("随心记录");
                    binding.albumValue.setText("随心记录");
                }
            } else {
                binding.albumValue.setText("随心记录");
            }

            updateLocation();
        }

        recordDay = record.getDay();
        albumCreateTime = day.getCreatetime();

        updateDateTime();

        // 添加"添加"按钮
        addItem = new LocalMedia("添加", null, 0, 0);
        addItem.num = 10000;
        pictures.add(0, addItem);

        // 设置RecyclerView
        LinearLayoutManager layoutManager = new NoScrollGridLayoutManager(this, this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.imageList.setLayoutManager(layoutManager);

        adapter = new PostPictureAdapter();
        // The drag callback reports moves to the adapter through OnItemMoveListener, which
        // triggers onItemMoved and onDragFinished.
        DragItemCallback callback = new DragItemCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.imageList);
        binding.imageList.setAdapter(adapter);

        // 设置键盘监听
        binding.editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        binding.editText.addTextChangedListener(new SaveButtonTextWatcher(this));

        // 注册广播接收器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered here and unregistered in onDestroy.
        localBroadcastManager.registerReceiver(deleteReceiver, new IntentFilter("com.luck.picture.lib.action.delete_preview_position"));

        // 设置触摸监听器
        binding.dateItem.setOnTouchListener(new ShortcutTouchListener(this, 0));
        binding.locationItem.setOnTouchListener(new RecordsTouchListener(this, 0));
        binding.tipsLayout.setOnTouchListener(new TouchPositionListener(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        if (deleteReceiver != null) {
            try {
                // Any failure while unregistering is ignored, so onDestroy always completes.
                localBroadcastManager.unregisterReceiver(deleteReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes the media that the picture preview reports as deleted and then updates the post
     * button.
     */
    public final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras == null) return;

                // The preview counts only real media, so 1 is added to skip the placeholder.
                // Position 0 removes pictures[1]. A missing "position" extra reads as 0.
                int position = extras.getInt("position");
                pictures.remove(position + 1);
                adapter.notifyDataSetChanged();
                // The save button stays enabled while at least one real picture remains or text
                // has been typed. An existing record can always be saved, since its text or other
                // fields may have changed.
                binding.postButton.setEnabled(pictures.size() != 1 || !TextUtils.isEmpty(binding.editText.getText()));

                if (isExistingRecord) {
                    binding.postButton.setEnabled(true);
                }
            }
        }
    };

    public void post(View view) {
        // Calls are ignored while the post button is disabled.
        if (!binding.postButton.isEnabled()) return;

        // While DayUtils.isTipsAlbumShown() is true, saving is refused and the album title shakes
        // instead.
        if (DayUtils.isTipsAlbumShown()) {
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            binding.albumTitle.startAnimation(shake);
            return;
        }

        String picturePath = "";
        // The placeholder is skipped. Every other path is appended after the separator string.
        for (LocalMedia localMedia : pictures) {
            if (localMedia.num == 10000) continue;
            picturePath = QueryBuilder.concat(picturePath, "分割线").append(localMedia.path).toString();
        }

        // If the joined string starts with the three-character separator, that separator is cut
        // off. Paths a and b then become "a", the separator, and "b". With no media the string
        // stays "".
        if (picturePath.startsWith("分割线")) {
            picturePath = picturePath.substring(3);
        }

        record.setPicture(picturePath);
        record.setText(binding.editText.getText().toString());
        resultIntent.putExtra("record", record);
        resultIntent.putExtra("success", true);

        record.refreshPicPath();
        // LitePal's update skips fields that hold Java default values. setToDefault makes it write
        // the zero counts anyway, for example when an edit removes every picture.
        if (record.getPic_num() == 0) {
            record.setToDefault("pic_num");
        }
        if (record.getVideo_num() == 0) {
            record.setToDefault("video_num");
        }

        if (isExistingRecord) {
            resultIntent.putExtra("changeItem", true);
            resultIntent.putExtra("isChangeAlbum", recordDay != record.getDay());
            if (originalTime != record.getTime_record()) {
                resultIntent.putExtra("isDateChange", true);
            }

            // If smart manage is off, the existing record is saved in place. If it is on, a
            // progress dialog opens and PictureCopyThread takes over, starting from an empty
            // pendingPictures.
            if (!DayUtils.isSmartManageEnabled()) {
                saveRecord(false);
            } else {
                pendingPictures = "";
                dialogHelper.showIndeterminateProgress(this, "夕拾", "正在保存");
                new PictureCopyThread(this).start();
            }
        } else {
            // A size of 1 means only the placeholder is present, so there is nothing to transfer.
            // The new record is then saved directly, and the same happens when smart manage is
            // off.
            if (pictures.size() == 1 || !DayUtils.isSmartManageEnabled()) {
                saveRecord(true);
            } else {
                // 显示进度对话框
                dialogHelper.showProgressDialogWithCancel(
                        this,
                        "夕拾",
                        "\n正在努力转存中",
                        pictures.size() - 1,
                        new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {

                                dialogHelper.progressDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialogHelper.progressDialog.dismiss();

                            }
                        });

                pictures.size();
                // The dialog's maximum is the number of real media items. With 4 list entries it
                // is 3. The progress counter starts at 0 before PictureMoveThread starts.
                moveProgress = 0;
                pendingPictures = "";
                new PictureMoveThread(this).start();
            }
        }
    }

    public void setAlbum(View view) {
        ArrayList<AlbumItem> items = new ArrayList<>();

        AlbumItem defaultItem = new AlbumItem();
        defaultItem.createTime = 0;
        defaultItem.title = "随心记录";
        items.add(defaultItem);

        // Key 0 is excluded here because it is already added by hand above.
        List<album> albums = LitePal.where("createtime<>0").find(album.class);
        for (album album : albums) {
            AlbumItem item = new AlbumItem();
            item.createTime = album.getCreatetime();
            item.title = album.getName();
            items.add(item);
        }

        BasePopupView popupView = new bottomItemChooseDialog(this, new DispatchCallback(this, items, 5), items);
        popupView.d = new PopupInfo();
        popupView.s();
    }

    /**
     * Opens the location screen with the current album and record. The result comes back through
     * the launcher callback and not through onActivityResult.
     */
    public void setLocation(View view) {
        Intent intent = new Intent(this, locationActivity.class);
        intent.putExtra("day", day);
        intent.putExtra("record", record);
        launcher.launch(intent, new LocationResultCallback(this, 13));
    }

    public void back(View view) {
        exitActivity();
    }

    public final void exitActivity() {
        // When launched from the desktop, the opaque background is restored before leaving.
        if (needHideKeyboard) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
        }

        // Without showAnim the activity finishes at once. The fade-out transition is applied only
        // when it was not launched from the desktop.
        if (!getIntent().getBooleanExtra("showAnim", false)) {
            finish();
            if (!needHideKeyboard) {
                overridePendingTransition(R.anim.alpha_hide, R.anim.alpha_hide);
            }
        } else {
            // The start and end radii are swapped compared with the entry extras, so the reveal
            // shrinks. For example, start_radius 0 and end_radius 1200 shrink from 1200 to 0 over
            // 400 ms while speeding up. Missing extras default to 0.
            Animator hideAnimator = ViewAnimationUtils.createCircularReveal(
                    binding.tipsLayout,
                    getIntent().getIntExtra("x", 0),
                    getIntent().getIntExtra("y", 0),
                    getIntent().getIntExtra("end_radius", 0),
                    getIntent().getIntExtra("start_radius", 0)
            );

            // The top bar fade and the colour animation run alongside the reveal only when
            // LunarCalendar.isNightMode(this) is false.
            if (!LunarCalendar.isNightMode(this)) {
                ObjectAnimator.ofFloat(binding.topBar, "alpha", 1f, 0f)
                        .setDuration(350)
                        .start();

                ValueAnimator colorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        ThemeUtils.getAttrColor(this, R.attr.backgroundColor, Color.BLACK),
                        ThemeUtils.getAttrColor(this, R.attr.splitLine_Color, Color.BLACK)
                );
                colorAnimator.addUpdateListener(new ArgbUpdateListener(this, 2));
                colorAnimator.setDuration(300);
                colorAnimator.start();
            }

            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.setDuration(400);
            // The activity finishes only after the reveal has ended, and tipsLayout is hidden
            // first so that it does not flash back.
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.tipsLayout.setVisibility(View.INVISIBLE);
                    AldeNixActivity.this.finish();
                }
            });
            hideAnimator.start();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It takes the same exit path as the back view, and true marks
        // the event as consumed.
        if (keyCode == 4) {
            exitActivity();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls the superclass, because the location result is delivered through launcher.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void openSetting(View view) {
        startActivity(new Intent(this, storageSettingActivity.class));
    }

    /**
     * Does nothing unless DayUtils.isTipsAlbumShown() is true. In that case it animates an integer
     * from 0 to 50 dp after a 400 ms delay and sets pendingAnimation.
     */
    public final void prepareEnterAnimation() {
        if (DayUtils.isTipsAlbumShown()) {
            pendingAnimation = true;
            // The storage tip bar opens after 400 ms; onResume closes it again once the tip is gone.
            handler.postDelayed(() -> {
                ValueAnimator animator = ValueAnimator.ofObject(new IntEvaluator(), 0, UiHelper.dpToPx(this, 50.0F));
                animator.addUpdateListener(new ArgbUpdateListener2(this, 2));
                animator.setDuration(400);
                animator.start();
            }, 400);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is dropped when the screen pauses.
        binding.editText.clearFocus();
    }

    /**
     * hideSoftInput is only called when keyboardShown is true, but focus is always cleared.
     */
    public final void hideKeyboard() {
        if (keyboardShown) {
            ByteEncoder.hideSoftInput(this);
        }
        binding.editText.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the reverse of the opening animation, from 50 dp to 0, the first time the screen
        // resumes after the tip is gone.
        if (!DayUtils.isTipsAlbumShown() && pendingAnimation) {
            pendingAnimation = false;
            ValueAnimator animator = ValueAnimator.ofObject(
                    new IntEvaluator(),
                    UiHelper.dpToPx(this, 50.0F),
                    0
            );
            animator.addUpdateListener(new ArgbUpdateListener2(this, 2));
            animator.setDuration(400);
            animator.start();
        }
    }

    /**
     * The date picker is seeded from the record time, and the same Calendar goes to
     * RecordDateSetListener. Calendar months are zero-based, as the picker expects.
     */
    public void setDate(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        new DatePickerDialog(
                this,
                new RecordDateSetListener(this, calendar),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    public void setRecordTime(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        // The false argument makes the picker use 12-hour mode.
        new TimePickerDialog(
                this,
                new RecordTimeSetListener(this, calendar),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
        ).show();
    }

    public final void updateLocation() {
        // Without a location, the placeholder text and the plain icon are shown.
        if (!record.isHasLocation()) {
            binding.locationValue.setText("所在位置");
            binding.locationValue.setTextColor(ThemeUtils.getAttrColor(
                    this,
                    R.attr.titleColor,
                    Color.BLACK
            ));
            binding.locationIcon.setImageResource(R.drawable.ic_location);
        } else {
            // Whether or not the city name is empty, the location text is shown with the
            // used-location icon tinted in the title colour.
            if (record.getCityName().equals("")) {
                binding.locationValue.setText(record.getLocation());
                binding.locationValue.setTextColor(ThemeUtils.getAttrColor(
                        this,
                        R.attr.titleColor,
                        Color.BLACK
                ));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_location_used);
                drawable.setTint(ThemeUtils.getAttrColor(
                        this,
                        R.attr.titleColor,
                        Color.BLACK
                ));
                binding.locationIcon.setImageDrawable(drawable);
            } else {
                binding.locationValue.setText(record.getLocation());
                binding.locationValue.setTextColor(ThemeUtils.getAttrColor(
                        this,
                        R.attr.titleColor,
                        Color.BLACK
                ));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_location_used);
                drawable.setTint(ThemeUtils.getAttrColor(
                        this,
                        R.attr.titleColor,
                        Color.BLACK
                ));
                binding.locationIcon.setImageDrawable(drawable);
            }
        }
    }

    public final void updateDateTime() {
        // HH gives hours from 00 to 23.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        String timeString = DateUtils.format(
                record.getTime_record(),
                timeFormat
        );
        // The timeValue view shows the time, for example "14:05". The dateValue view shows the
        // date in dateFormat.
        binding.timeValue.setText(timeString);
        binding.dateValue.setText(DateUtils.format(
                calendar.getTimeInMillis(),
                dateFormat
        ));
    }

    /**
     * isNewRecord selects between save(), which inserts a row, and update(id), which rewrites the
     * row with that id.
     */
    public final void saveRecord(boolean isNewRecord) {
        if (needHideKeyboard) {
            Toast.makeText(this, "记录完成啦 🎉", Toast.LENGTH_SHORT).show();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        // Calendar.MONTH is zero-based, so a record in March stores month 3.
        record.setYear(calendar.get(Calendar.YEAR));
        record.setMonth(calendar.get(Calendar.MONTH) + 1);
        // The record is flagged for sync before it is written, and the background upload then
        // starts.
        record.setNeedSycn(1);

        if (isNewRecord) {
            record.save();
        } else {
            record.update(record.getId());
        }

        SyncUtils.uploadRecordsInBackground();

        // The caller reads the outcome from the extras in resultIntent.
        setResult(0, resultIntent);
        exitActivity();
    }

    /**
     * Draws the pictures list in the grid and applies drag moves to it. View type 1 is the add
     * cell, 2 is a video and 0 is a picture.
     */
    public class PostPictureAdapter extends RecyclerView.Adapter implements OnItemMoveListener {
        public final AldeNixActivity outer = AldeNixActivity.this;

        @Override
        public int getItemViewType(int position) {
            // The placeholder is tested first, so its path "添加" is never checked as a video.
            return pictures.get(position).num == 10000 ?
                    1 : PictureFileHelper.isVideo(pictures.get(position).path) ?
                    2 : 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return pictures == null ? 0 : pictures.size();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;

            // The add cell only gets the click listener that adds media. Real media get close,
            // touch, long-press and click listeners that are bound to this position.
            if (pictures.get(position).num == 10000) {
                // 添加按钮
                viewHolder.pictureView.setOnClickListener(new ViewClickListener(this, 11));
            } else {
                // 图片项
                viewHolder.closeButton.setOnClickListener(new AldeNixClickListener(this, position, 0));
                viewHolder.image.setOnTouchListener(new TouchPositionListener(this, 1));
                viewHolder.image.setOnLongClickListener(new LongClickDispatcher(this, viewHolder, 1));

                Glide.with(AldeNixActivity.this)
                        .load(pictures.get(position).path)
                        .diskCacheStrategy(application.app ?
                                DiskCacheStrategy.DATA :
                                DiskCacheStrategy.ALL)
                        .into(viewHolder.image);

                viewHolder.image.setOnClickListener(new AldeNixClickListener(this, position, 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 2:
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity.this)
                                    .inflate(R.layout.item_post_video, parent, false));
                    break;
                case 1:
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity.this)
                                    .inflate(R.layout.item_post_add, parent, false));
                    break;
                case 0:
                default:
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity.this)
                                    .inflate(R.layout.item_post_picture, parent, false));
                    break;
            }
            // Holders are not recycled, so every cell keeps the listeners that were bound to it.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Swaps the two entries so that the list order follows the drag, and then moves only
            // that item in the view.
            Collections.swap(pictures, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onDragFinished() {
            // After any drag the button is enabled, since the order may have changed. Editing a
            // record also marks it as changed.
            binding.postButton.setEnabled(true);
            if (isExistingRecord) {
                resultIntent.putExtra("changeItem", true);
            }
            // The cells are bound again so that their listeners hold the new positions.
            notifyDataSetChanged();
        }

        /**
         * Holds the views of a grid cell. Which views exist depends on the inflated layout, so a
         * field can be null for some cell types.
         */
        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public View closeButton;
            public View pictureView;

            public PictureViewHolder(View itemView) {
                super(itemView);
                pictureView = itemView.findViewById(R.id.item_picture);
                image = itemView.findViewById(R.id.sdv);
                closeButton = itemView.findViewById(R.id.button_close);
            }
        }
    }

}
