/*
 * Runs the quick-entry screen for writing a diary record with text, media, date, album and
 * location, either creating a new record or editing one passed in the intent. onCreate resolves
 * the album and record, puts an add cell at index 0 of the media list, and wires up the
 * RecyclerView, the drag helper, the text watcher and a local broadcast receiver that drops media
 * deleted in the preview. post joins the media paths and text into the record. It then calls
 * saveRecord directly, or first starts a background thread when DayUtils.isSmartManageEnabled is
 * true and there is media to handle. saveRecord fills in year and month, stores the record, starts
 * a background upload and leaves through exit, which plays a closing circular reveal only when the
 * screen was opened with showAnim.
 */
package com.elderex.days.galleryCircle.aldeNix;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import com.luck.picture.lib.entity.LocalMedia;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.setting.protectActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.daysasd.R;

import app.BaseActivity;

import app.ui.binding.AldeNixBinding;

import days.listeners.LongClickHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.callbacks.CallbackAdapter;
import app.callbacks.DayUtils;
import app.callbacks.QueryBuilder;

import org.litepal.LitePal;

import app.report.ByteEncoder;
import app.report.ThemeUtils;

import calendar.LunarCalendar;

import app.aldenix.DragItemCallback;
import app.aldenix.RecordsTouchListener;
import app.aldenix.TouchPositionListener;
import app.aldenix.HeightAnimatorUpdateListener;
import app.aldenix.DateSetListener;
import app.aldenix.TimeSetListener;
import app.aldenix.ShowViewRunnable;
import app.aldenix.ButtonEnableWatcher;
import app.aldenix.ShortcutPictureMoveThread;
import app.aldenix.NoScrollShortcutLayoutManager;
import app.aldenix.ShortcutRevealAnimationRunnable;
import app.aldenix.PostRecordItemClickListener;
import app.aldenix.ShortcutTouchListener;
import app.aldenix.OnItemMoveListener;
import app.aldenix.PictureSyncThread;

import app.common.DialogHelper;
import app.common.DateUtils;

import ui.AlbumSelectListener;

import launcher.ActivityLauncher;

import files.PictureFileHelper;

import model.AlbumItem;

import com.lxj.xpopup.core.PopupInfo;

import app.days.ui.DispatchClickListener;

import app.sync.SyncUtils;

import app.dayevents.KeyboardVisibilityListener;

import app.ui2.UiHelper;

public class AldeNixActivity_shortcut extends BaseActivity {
    public AldeNixBinding binding;
    /**
     * Read from the "fromDestop" extra, which defaults to true when absent; it decides whether
     * saveRecord shows a toast and how exit restores the background and transition.
     */
    public boolean fromDesktop;
    public DialogHelper dialogHelper;
    public PictureAdapter adapter;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public Intent resultIntent;
    public ActivityLauncher activityLauncher;
    public album album;
    public record_ record;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Media shown in the grid; index 0 always holds addItem, so real media start at index 1 and a
     * size of 1 means no media at all.
     */
    public ArrayList<LocalMedia> items;
    public boolean isEditing;
    /**
     * Record time captured when editing starts; post compares it with the final time to set the
     * isDateChange extra.
     */
    public long originalTime;
    /**
     * Time stamped on a new record; ShortcutLoadCallback only takes a photo's EXIF time while the
     * record time still equals this value.
     */
    public long initialTime;
    /**
     * Album key of the record after onCreate resolves it; post compares it with record.getDay() to
     * report isChangeAlbum.
     */
    public long recordDay;
    public boolean keyboardOpen;
    /**
     * When true, a new record gets day 0 and so belongs to the default album rather than the
     * passed one.
     */
    public boolean loadAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultIntent = new Intent();
        activityLauncher = new ActivityLauncher(this);
        items = new ArrayList<>();
        isEditing = false;
        originalTime = 0;
        initialTime = 0;
        keyboardOpen = false;
        loadAll = false;
        recordDay = 0;

        // Initialize late variables
        dialogHelper = new DialogHelper();

        LunarCalendar.applyTheme(this);
        binding = AldeNixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        // 快捷方式进入时，进行动画的启动
        if (getIntent().getBooleanExtra("showAnim", false)) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
            handler.postDelayed(new ShowViewRunnable(this, 0), 50);
            binding.tipsLayout.post(new ShortcutRevealAnimationRunnable(this));
        } else {
            // Without showAnim the normal background is used, the content is visible at once, and
            // startPendingAnimation may queue the tip animation.
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
            startPendingAnimation();
            binding.tipsLayout.setVisibility(View.VISIBLE);
        }

        fromDesktop = getIntent().getBooleanExtra("fromDestop", true);
        album = (album) getIntent().getSerializableExtra("day");
        record = (record_) getIntent().getSerializableExtra("record");
        loadAll = getIntent().getBooleanExtra("loadAll", false);
        binding.albumItem.setVisibility(View.VISIBLE);
        binding.locationValue.setVisibility(View.VISIBLE);
        // 判断是编辑还是新建
        if (album == null) {
            album = new album();
            album.setCreatetime(0);
            album.setName("随心记录");
        }
        if (record == null) {
            // 新建记录
            record = new record_();
            // 设置日期为当前系统时间
            initialTime = System.currentTimeMillis();
            record.setTime_record(initialTime);
            record.setCreateTime(record.getTime_record());
            // A new record takes the album's createtime as its day key, for example 0 for the
            // default album, unless loadAll forces 0.
            record.setDay(loadAll ? 0 : album.getCreatetime());
            //动态修改相册名
            if (record.getDay() <= 0) {
                binding.albumValue.setText("随心记录");

            } else {
                // The passed album is replaced by the stored row with the same createtime; if no
                // row matches, it falls back to the default album so later getName and
                // getCreatetime calls have an object to work on.
                album = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                if (album == null) {
                    album = new album();
                    album.setCreatetime(0);
                    album.setName("随心记录");
                }
                binding.albumValue.setText(album.getName());
            }

            isEditing = false;
            // A new record can be posted once it has text or media.
            binding.postButton.setEnabled(false);
        } else {
            // 编辑已有记录
            originalTime = record.getTime_record();

            binding.postButton.setText("保存");

            isEditing = true;
            // 填充图片
            record.refreshPicPath();

            picPaths = record.getPic();
            if (record.getPic() != null) {
                for (String path : record.getPic()) {
                    if (!path.isEmpty()) {
                        LocalMedia it = new LocalMedia(path, PictureFileHelper.isVideo(path) ? "video/*" : null, 0, 0);
                        items.add(it);
                    }
                }
            }

            // 填充标题和内容
            if (record.isHasText()) {
                binding.editText.setText(record.getText());
            }
            // 查询日记的标题
            if (record.getDay() > 0) {
                // The same lookup as for new records; a missing album row resets the album to the
                // default one and its label.
                album = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                if (album != null) {
                    binding.albumValue.setText(album.getName());
                } else {
                    album = new album();
                    album.setCreatetime(0);
                    album.setName("随心记录");
                    binding.albumValue.setText("随心记录");
                }
            } else {
                binding.albumValue.setText("随心记录");
            }

            updateLocationUi();
        }
        // Snapshots taken after the album is resolved. post() compares against recordDay to
        // decide whether the album changed.
        recordDay = record.getDay();
        // Taken after every fallback above, so it always matches the album object the screen ended
        // up with.
        albumCreateTime = album.getCreatetime();
        updateTimeText();

        //添加
        addItem = new LocalMedia("添加", null, 0, 0);//创建一个新的对象,用于显示添加按钮
        // The value 10000 in num marks the add cell; the adapter and post test for it to tell it
        // apart from real media.
        addItem.num = 10000;//给这个对象另外设置一个值,用于判断是不是添加按钮
        items.add(0, addItem);
        // 初始化RecyclerView,支持单击、长按、移动事件
        LinearLayoutManager noScrollLinearLayoutManager = new NoScrollShortcutLayoutManager(this, this, 3);
        noScrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.imageList.setLayoutManager(noScrollLinearLayoutManager);

        adapter = new PictureAdapter();
        // The adapter is passed in as the OnItemMoveListener, so drags end in onItemMoved and
        // onDragFinished below.
        DragItemCallback callback = new DragItemCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.imageList); // 将 ItemTouchHelper 和 RecyclerView 绑定
        binding.imageList.setAdapter(adapter);


        // 监听键盘弹出
        binding.editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, 1)
        );


        // Keeps postButton enabled according to the text; the initial disabled state is set above
        // only for new records.
        binding.editText.addTextChangedListener(new ButtonEnableWatcher(this));

        // 注册广播监听器，监听删除预览图片事件
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteReceiver, new IntentFilter("com.luck.picture.lib.action.delete_preview_position"));

        binding.dateItem.setOnTouchListener(new RecordsTouchListener(this, 1));

        binding.locationItem.setOnTouchListener(new TouchPositionListener(this, 2));

        binding.tipsLayout.setOnTouchListener(new ShortcutTouchListener(this, 1));
        protectActivity.askPattern(this);



    }

    public LocalMedia addItem;

    // 广播接收器，监听预览页删除图片事件
    // 删除预览图片后，删除列表中的图片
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
                if (extras != null) {
                    int position = extras.getInt("position");
                    // The preview reports positions among real media only, so 1 is added to skip
                    // the add cell at index 0; for example, preview position 0 removes items[1].
                    items.remove(position + 1);
                    adapter.notifyDataSetChanged();
                    // 检查完成状态
                    binding.postButton.setEnabled(items.size() != 1 || !TextUtils.isEmpty(binding.editText.getText()));
                    // 如果是编辑页面 编辑过图片之后任然可以点击完成按钮
                    if (isEditing) {
                        binding.postButton.setEnabled(true);
                    }
                }
            }
        }
    };

    /**
     * Feeds the grid from items with three layouts: picture, add cell and video; it also handles
     * drag moves reported through OnItemMoveListener.
     */
    public class PictureAdapter extends RecyclerView.Adapter implements OnItemMoveListener {
        public final AldeNixActivity_shortcut outer = AldeNixActivity_shortcut.this;

        private static final int TYPE_PICTURE = 0;
        private static final int TYPE_ADD = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PictureViewHolder holder;
            switch (viewType) {
                case TYPE_PICTURE:
                    holder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity_shortcut.this).inflate(R.layout.item_post_picture, parent, false));
                    break;
                case TYPE_ADD:
                    holder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity_shortcut.this).inflate(R.layout.item_post_add, parent, false));
                    break;
                case 2:
                    holder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity_shortcut.this).inflate(R.layout.item_post_video, parent, false));
                    break;
                default:
                    holder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity_shortcut.this).inflate(R.layout.item_post_picture, parent, false));
                    break;
            }
            // Holders are not recycled, so each bound cell keeps the listeners created for its own
            // position until the next full rebind.
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            // Real media get delete, touch, long-press and click handlers; only the add cell,
            // found by the 10000 marker, gets the add-button handler.
            if (items.get(position).num != 10000) {
                // 删除按钮
                viewHolder.closeButton.setOnClickListener(new PostRecordItemClickListener(this, position, 0));

                viewHolder.imageView.setOnTouchListener(new ShortcutTouchListener(this, 2));

                viewHolder.imageView.setOnLongClickListener(new LongClickHandler(this, viewHolder, 2));

                // When application.app is true Glide keeps only the source data on disk; otherwise
                // it caches both the source and the transformed result.
                Glide.with(AldeNixActivity_shortcut.this).load(items.get(position).path)
                        .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                        .into(viewHolder.imageView);


                viewHolder.imageView.setOnClickListener(new PostRecordItemClickListener(this, position, 1));
            } else {

                viewHolder.addButton.setOnClickListener(new DispatchClickListener(this, 13));
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The add marker is checked before the video test so the add cell, whose path is not a
            // real file, never reaches PictureFileHelper.isVideo.
            if (items.get(position).num == 10000) {
                return TYPE_ADD;
            } else if (PictureFileHelper.isVideo(items.get(position).path)) {
                return 2; // 视频类型
            } else {
                return TYPE_PICTURE;
            }
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Each reported move swaps the two entries and tells the adapter, so the list and the
            // screen stay in the same order during a drag.
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onDragFinished() {
            // Any finished drag counts as a change, so posting is allowed even when nothing else
            // was edited.
            binding.postButton.setEnabled(true);
            // 如果是编辑页面 编辑过图片之后任然可以点击完成按钮
            if (isEditing) {
                resultIntent.putExtra("changeItem", true);
            }
            // The cells are bound again so that their listeners hold the new positions.
            notifyDataSetChanged();
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public View closeButton;
            public View addButton;

            public PictureViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.sdv);
                closeButton = itemView.findViewById(R.id.button_close);
                addButton = itemView.findViewById(R.id.item_picture);
            }
        }
    }

    public static final int DEFAULT_REQUEST_CODE = 0;
    public static final int noValue = 0;

    public long albumCreateTime;

    /**
     * Click handler of postButton; it builds the record from the screen and chooses between saving
     * now and starting a media thread first.
     */
    public void post(View view) {

        if (!binding.postButton.isEnabled()) {
            return;
        }
        // While the storage tip is shown, posting is refused and the album title shakes instead.
        if (DayUtils.isTipsAlbumShown()) {
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            binding.albumTitle.startAnimation(shake);
            return;
        }

        // 合成Picture
        String pictures = "";
        // Builds the picture string in list order, skipping the add cell, so dragging changes the
        // stored order.
        for (LocalMedia id : items) {
            if (id.num == 10000) {
                continue;
            }
            String uir = id.path;
            pictures = QueryBuilder.join(pictures, "分割线").append(uir).toString();
        }
        // The separator "分割线" is three characters long, so a string that starts with it loses
        // exactly that leading separator.
        if (pictures.startsWith("分割线")) {
            pictures = pictures.substring(3);
        }

        record.setPicture(pictures);
        record.setText(binding.editText.getText().toString());

        resultIntent.putExtra("record", record);
        resultIntent.putExtra("success", true);

        record.refreshPicPath();
        // LitePal's update ignores fields that hold their default value, so zero counts are marked
        // with setToDefault to make sure they are written.
        if (record.getPic_num() == 0) {
            record.setToDefault("pic_num");
        }
        if (record.getVideo_num() == 0) {
            record.setToDefault("video_num");
        }
        // Edits always report changeItem; isChangeAlbum compares the snapshot taken in onCreate
        // with the record's current day key.
        if (isEditing) {

            resultIntent.putExtra("changeItem", true);
            resultIntent.putExtra("isChangeAlbum", recordDay != record.getDay());
            if (originalTime != record.getTime_record()) {
                resultIntent.putExtra("isDateChange", true);
            }
            // Without smart management the edit is saved at once with update; otherwise a progress
            // dialog is shown and PictureSyncThread is started with uploadText cleared.
            if (!DayUtils.isSmartManageEnabled()) {
                saveRecord(false);
            } else {
                uploadText = "";
                dialogHelper.showIndeterminateProgress(AldeNixActivity_shortcut.this, "夕拾","正在保存");
                // 转储本地图文件
                PictureSyncThread syncThread = new PictureSyncThread(this);
                syncThread.start();
            }
        } else {

            // A size of 1 means only the add cell, so a text-only record is saved directly.
            if (items.size() != 1) {
                if (DayUtils.isSmartManageEnabled()) {
                    // The progress total is items.size() - 1, the number of real media; for
                    // example, an add cell plus 3 photos gives 3.
                    dialogHelper.showProgressDialogWithCancel(AldeNixActivity_shortcut.this, "夕拾",
                                    "\n正在努力转存中", items.size() - 1,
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
                    // Both fields are reset before ShortcutPictureMoveThread starts, because the
                    // thread is given the whole activity.
                    uploadIndex = 0;
                    uploadText = "";
                    int picNum = items.size();
                    // 转储本地图文件
                    ShortcutPictureMoveThread syncThread = new ShortcutPictureMoveThread(this);
                    syncThread.start();
                } else {
                    saveRecord(true);
                }
            } else {
                saveRecord(true);
            }
        }
    }

    /**
     * Text state reset by post before either media thread starts.
     */
    public String uploadText;
    /**
     * Counter reset to 0 by post before ShortcutPictureMoveThread starts.
     */
    public int uploadIndex;


    /**
     * Stored pictures of an edited record as given by record.getPic after refreshPicPath in
     * onCreate.
     */
    public String[] picPaths;

    /**
     * Offers the default album (createTime 0) first, then every stored album whose createtime is
     * not 0, and hands the list to AlbumSelectListener to handle the choice.
     */
    public void setAlbum(View view) {
        ArrayList<AlbumItem> albums = new ArrayList<>();

        AlbumItem noAlbum = new AlbumItem();
        noAlbum.createTime = 0;
        noAlbum.title = "随心记录";
        albums.add(noAlbum);

        List<album> likes = LitePal.where("createtime<>0").find(album.class);
        for (album  like : likes) {
            AlbumItem albumItem = new AlbumItem();
            albumItem.createTime = like.getCreatetime();
            albumItem.title = like.getName();
            albums.add(albumItem);
        }
        AlbumSelectListener listener= new AlbumSelectListener(this, albums);


        BasePopupView popup = new bottomItemChooseDialog(AldeNixActivity_shortcut.this,
                listener, albums);
        popup.d =new PopupInfo();
        popup.s();
    }


    /**
     * Opens the location picker with the current album and record; its result is handled by
     * CallbackAdapter in mode 11.
     */
    public void setLocation(View view) {
        // 设置位置
        Intent intent = new Intent(this, locationActivity.class);
        intent.putExtra("day", album);
        intent.putExtra("record", record);
        activityLauncher.launch(intent, new CallbackAdapter(this, 11));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Errors from unregistering are swallowed, so teardown goes on even if unregistering
        // fails.
        if (deleteReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(deleteReceiver);
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    /**
     * Closes the screen; opened without showAnim it finishes at once, otherwise it plays the
     * opening reveal backwards and finishes when it ends.
     */
    public final void exit() {

        if (fromDesktop) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
        }
        // 快捷方式进入时，关闭动画
        if (!getIntent().getBooleanExtra("showAnim", false)) {
            finish();
            // The alpha_hide transition is only used when the screen was not opened from the
            // desktop.
            if (!fromDesktop) {
                overridePendingTransition(R.anim.alpha_hide, R.anim.alpha_hide);
            }
            return;
        }
        // The end_radius extra is given as the start radius and start_radius as the end, so the
        // circle shrinks back from the opened size; missing extras default to 0.
        Animator anim = ViewAnimationUtils.createCircularReveal(binding.tipsLayout
                , getIntent().getIntExtra("x", 0),
                getIntent().getIntExtra("y", 0),
                getIntent().getIntExtra("end_radius", 0),
                getIntent().getIntExtra("start_radius", 0)
        );

        // Only outside night mode, the top bar fades to transparent over 350 ms and a 300 ms
        // colour animation runs from backgroundColor to splitLine_Color; the third argument is the
        // fallback colour used when an attribute is missing.
        if (!LunarCalendar.isNightMode(this)) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.topBar, "alpha", 1f, 0f);
            animator.setDuration(350);
            animator.start();
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ThemeUtils.getAttrColor(this, R.attr.backgroundColor, -16777216), ThemeUtils.getAttrColor(this, R.attr.splitLine_Color, -16777216));
            valueAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this, 0));
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(400);
        // finish runs only after the reveal ends, so the activity stays visible for the whole 400
        // ms animation.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.tipsLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        anim.start();
    }


    public void back(View v) {
        exit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is routed through exit so the closing animation plays, and true is returned so the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.editText.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the pending animation only once the storage tip is no longer shown; clearing the
        // flag first keeps it from running on every later resume.
        if (!DayUtils.isTipsAlbumShown()) {
            if (pendingAnimation) {
                pendingAnimation = false;

                // Counts from 50 dp in pixels down to 0 over 400 ms; HeightAnimatorUpdateListener
                // in mode 1 applies each value.
                ValueAnimator alphaAnimator = ValueAnimator.ofObject(new IntEvaluator(), UiHelper.dpToPx(AldeNixActivity_shortcut.this, 50.0F), 0);
                alphaAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this, 1));
                alphaAnimator.setDuration(400);
                alphaAnimator.start();
            }
        }


    }

    public void openSetting(View view) {
        Intent intent = new Intent(this, storageSettingActivity.class);
        startActivity(intent);
    }

    public boolean pendingAnimation = false;
    public Handler handler = new Handler();

    /**
     * Called from onCreate only when showAnim is absent; if the storage tip is shown, it sets the
     * flag read by onResume and posts ShowViewRunnable in mode 1 after 400 ms.
     */
    public final void startPendingAnimation() {
        // 对初始的 view 做一些动画效果
        if (DayUtils.isTipsAlbumShown()) {
            pendingAnimation = true;

            handler.postDelayed(new ShowViewRunnable(this, 1), 400);
        }
    }


    /**
     * 隐藏输入法
     */
    public final void hideKeyboard() {
        // The input method is only asked to hide when keyboardOpen is true; focus is cleared in
        // either case.
        if (keyboardOpen) {
            ByteEncoder.hideSoftInput(this);

        }
        binding.editText.clearFocus();
    }

    public void setDate(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the record's current date; Calendar.MONTH is zero-based, which is
        // the form DatePickerDialog expects.
        calendar.setTimeInMillis(record.getTime_record());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, calendar),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void setRecordTime(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimeSetListener(this, calendar),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    public final void updateLocationUi() {
        // Without a location the placeholder text and plain icon are shown; with one, the stored
        // location text is shown next to an icon tinted with titleColor.
        if (!record.isHasLocation()) {
            binding.locationValue.setText("所在位置");
            binding.locationValue.setTextColor(ThemeUtils.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.locationIcon.setImageResource(R.drawable.ic_location);
        } else {
            String address = record.getCityName().equals("") ? record.getLocation() : record.getLocation();
            binding.locationValue.setText(address);
            binding.locationValue.setTextColor(ThemeUtils.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            Drawable icon = getResources().getDrawable(R.drawable.ic_location_used);
            icon.setTint(ThemeUtils.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.locationIcon.setImageDrawable(icon);
        }
    }

    /**
     * timeValue gets the time, for example "09:05", and dateValue gets the full date in
     * dateFormat.
     */
    public final void updateTimeText() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        binding.timeValue.setText(DateUtils.format(record.getTime_record(), format));
        binding.dateValue.setText(DateUtils.format(calendar.getTimeInMillis(), dateFormat));
    }

    /**
     * 保存记录并结束Activity
     */
    public final void saveRecord(boolean isCreated) {
        // The toast is only shown when the screen was opened from the desktop.
        if (fromDesktop)
        {
            Toast.makeText(this, "记录完成啦 🎉", Toast.LENGTH_SHORT).show();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        record.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added; for example, March gives 2 and is stored as
        // 3.
        record.setMonth(calendar.get(Calendar.MONTH) + 1);
        // The record is marked with 1 before it is written, and
        // SyncUtils.uploadRecordsInBackground is started after the write.
        record.setNeedSycn(1);
        // New records are inserted with save; edited ones overwrite the row with their own id.
        if (isCreated) {
            record.save();
        } else {
            record.update(record.getId());
        }

        SyncUtils.uploadRecordsInBackground();

        setResult(RESULT_CANCELED, resultIntent);
        exit();
    }

}
