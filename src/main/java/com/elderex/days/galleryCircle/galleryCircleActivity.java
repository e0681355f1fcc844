/*
 * Shows one album's records, or every record, in one of several layouts chosen by viewType.
 * loadRecords reads and sorts the records on a worker thread, splits them into per-picture
 * entries, deletes empty ones and inserts title, header and bottom rows, then posts the finished
 * list to the main thread. That post is the only place the shared records field is replaced.
 * TimelineAdapter, CircleAdapter and GridAdapter read records, and the first two keep adapter row
 * 0 for a header. Taps and long presses are routed through listener objects to the static helpers
 * openBrowse, editRecord and confirmDelete, which open other screens through resultLauncher.
 * onCreate must build binding before anything else runs, because every helper reaches views
 * through it.
 */
package com.elderex.days.galleryCircle;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.CenterImage;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.pl.wheelview.WheelView;
import com.tencent.mmkv.MMKV;

import launcher.ActivityLauncher;
import state.AppState;
import app.BaseActivity;
import calendar.LunarCalendar;

import app.ui.binding.DayTodayBinding;
import app.ui.binding.LayoutSycnMediaBinding;

import app.sync.SyncUtils;

import app.gallery.GalleryAlbumResultListener;
import app.gallery.GalleryButtonClickListener;
import app.gallery.GalleryDeleteCallback;
import app.gallery.GalleryFabRunnable;
import app.gallery.GalleryLayoutRunnable;
import app.gallery.GalleryLoadRunnable;
import app.gallery.GalleryMenuListener;
import app.gallery.GalleryPanelTouchListener;
import app.gallery.GallerySpringBackListener;
import app.gallery.GalleryScrollListener;
import app.gallery.GalleryTaskRunnable;
import app.gallery.GalleryTouchListener;
import app.gallery.ItemLongClickListener;
import app.gallery.EmptyClickListener;
import app.gallery.OffsetIntentThread;
import app.gallery.MenuActionListener;
import app.gallery.PhotoLongClickListener;
import app.gallery.PictureSaveCallback;
import app.gallery.ScrollOffsetListener;

import app.report.ThemeUtils;

import app.common.ActivityHelper;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.DialogHelper;
import files.PictureFileHelper;

import app.callbacks2.TextClickListener;
import app.callbacks2.ViewClickListener;

import app.days.ui.DispatchClickListener;
import app.days.ui.MultiClickListener2;
import app.days.ui.PictureClickListener;

import app.listeners.ClickDispatcher;

import app.actions.ListItemClickListener;

import app.ui2.UiHelper;

import ui.datepicker.MonthChangeListener;
import ui.datepicker.PickerState;
import ui.datepicker.RecordTimeComparator;
import ui.datepicker.SetDefaultTask;
import ui.datepicker.YearChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.litepal.LitePal;

public class galleryCircleActivity extends BaseActivity {

    /**
     * showMonthPicker reads the first visible row from this when viewType is 0. In every other
     * mode it reads from linearLayoutManager instead.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. The worker thread in loadRecords posts its results through it so
     * the list and views change on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * The list every adapter reads. In TimelineAdapter and CircleAdapter, adapter row p shows
     * records.get(p - 1) because row 0 is the header. In GridAdapter, row p shows records.get(p).
     * Each record's type field doubles as its view type.
     */
    public List<record_> records;

    //View
    public TimelineAdapter timelineAdapter;
    public CircleAdapter circleAdapter;


    /**
     * Shared by openBrowse, editRecord and startPostRecord. Each launch passes its own listener to
     * receive the result of the screen it opened.
     */
    public final ActivityLauncher resultLauncher = new ActivityLauncher(this);
    /**
     * exitPage fills in the isChangeAlbum flag here and returns it with result code 10, so the
     * caller can tell whether the album was altered.
     */
    public Intent resultIntent = new Intent();

    /**
     * Starts null and is inflated from the emoji ViewStub on the first showEmptyView call only. A
     * ViewStub removes itself from its parent when inflated, so inflating it a second time would
     * fail.
     */
    public View emptyView = null;
    //是否更改了相簿
    public boolean isChangeAlbum = false;

    //是否启用动画
    public boolean animEnabled = false;
    //页面类型
    public int viewType = 0;

    /**
     * Holds one "-year-" marker per year already given a title row, concatenated. A year is tested
     * with contains("-" + year + "-"), so the dashes keep one year's digits from matching inside a
     * neighbour's marker.
     */
    public String addedYears = "";
    /**
     * Keyed by dayFormat text. The first record of each calendar day finds no key and gets hideTop
     * 1, so the timeline prints the date only once per day. The stored value is not read.
     */
    public Map<String, Integer> addedDays = new TreeMap<>();
    /**
     * Used two ways by loadRecords. In view type 3 it is keyed by the record's date text, to pick
     * the big-date row for the first record of a date. In the list type it is keyed by
     * "year.month", with a zero-based month, and stores the record index.
     */
    public Map<String, Integer> addedMonths = new TreeMap<>();
    /**
     * Year and month title rows waiting to be inserted into records. Each one stores the index it
     * must take in the final list.
     */
    public ArrayList<MonthTitle> yearTitles = new ArrayList<>();
    public ArrayList<MonthTitle> monthTitles = new ArrayList<>();

    public int scrollY = 0;
    /**
     * loadRecords copies scrollY here before it rebuilds the list.
     */
    public int savedScrollY = 0;
    public int contentHeight = 0;


    /**
     * One derived entry per non-empty picture path of every loaded record. For view types 1, 2 and
     * 3 this list replaces the record list outright.
     */
    public ArrayList<record_> pictureRecords = new ArrayList<>();
    /**
     * Records whose isEmpty() is true. loadRecords deletes each one from the database, reports it
     * to SyncUtils and removes it from the shown list.
     */
    public List<record_> emptyRecords = new ArrayList<>();

    /**
     * Produces the per-day key for addedDays, in year.month.day form.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat yearMothDayTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public int loadCount = 0;


    public int headerHeight = 0;
    /**
     * Makes the 800 ms fade-in in showContent run only on its first call.
     */
    public boolean firstShow = true;
    /**
     * The text line limits used by TimelineAdapter. onCreate recomputes both from density; these
     * defaults match the result at a font scale of 1.
     */
    public int shortMaxLines = 4;
    public int longMaxLines = 3;
    /**
     * True when the screen covers every record. In that case currentAlbum is not read from the
     * intent and stays null.
     */
    public boolean loadAll = false;
    /**
     * Set only until the first load finishes. During that first load the stored view type from
     * MMKV overrides the "viewtype" intent extra.
     */
    public boolean firstLoad = true;
    public int touchY = 0;
    //记录按下的位置
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Records where the finger went down, in raw screen coordinates, for whichever handler
        // opens next. Returning false lets click and long-click detection carry on as usual.
        public boolean onTouch(View v, MotionEvent event) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
            return false;
        }
    };
    public int touchX;

    public int scrollState = 0;
    /**
     * Set from the "day" extra only when loadAll is false. loadRecords queries by its creation
     * time, and editRecord, openBrowse and startPostRecord pass it on.
     */
    public album currentAlbum;
    public Intent intent;
    public int scrollTarget;
    public float scrollRatio;

    /**
     * Decoded once, on the first load's worker thread, then reused. TimelineAdapter draws it over
     * each picture slot that holds a video.
     */
    public Bitmap playIcon = null;
    /**
     * The casts in this class show how its fields are used. textView35 is a FloatingActionButton,
     * title is the record list, today is a SpringBackLayout, circle is a ConstraintLayout,
     * todayBackground is the Toolbar and emoji is the empty-state ViewStub.
     */
    public DayTodayBinding binding;


    /**
     * Ignores rows of type 6, 7 and 8 (add button, bottom spacer and title), which have nothing to
     * open. A text-only record (type 5) goes to the text viewer and reports back through
     * GallerySpringBackListener. Every other row opens the picture browser, which gets the album
     * and the loadAll flag. That last intent is handed, with the tapped position, to an
     * OffsetIntentThread started on a new thread.
     */
    public static void openBrowse(galleryCircleActivity galleryCircleActivity, record_ record, int position) {
        if (record.getType() == 7 || record.getType() == 6 || record.getType() == 8) return;
        //文字浏览
        if (record.getType() == 5) {
            Intent intent = new Intent(galleryCircleActivity, textBrowseActivity.class);
            intent.putExtra("record", record);
            galleryCircleActivity.resultLauncher.launch(intent, new GallerySpringBackListener(galleryCircleActivity));
            return;
        }


        Intent intent = new Intent(galleryCircleActivity, galleryPicturesBrowseActivity.class);
        intent.putExtra("day", galleryCircleActivity.currentAlbum);
        intent.putExtra("loadAll", galleryCircleActivity.loadAll);
        //启动子线程
        new OffsetIntentThread(galleryCircleActivity, position, intent).start();
    }

    /**
     * Type 4 records get the video wording and GalleryDeleteCallback. Every other type gets the
     * photo wording and PictureSaveCallback. Both dialogs tint their title with the theme's
     * titleColor attribute and fall back to black. The callback receives the DialogHelper and the
     * record, so it can act on the choice.
     */
    public static void confirmDelete(galleryCircleActivity galleryCircleActivity, record_ recordItem) {
        DialogHelper dialogHelper;
        if (recordItem.getType() == 4) {
            dialogHelper = new DialogHelper();
            dialogHelper.showConfirmDialogWithTint(galleryCircleActivity, ThemeUtils.getAttrColor(galleryCircleActivity, com.elderex.daysasd.R.attr.titleColor, Color.BLACK), "提示", "是否删除这个视频?", "确定", "取消", new GalleryDeleteCallback(galleryCircleActivity, dialogHelper, recordItem));
        } else {
            dialogHelper = new DialogHelper();
            dialogHelper.showConfirmDialogWithTint(galleryCircleActivity, ThemeUtils.getAttrColor(galleryCircleActivity, com.elderex.daysasd.R.attr.titleColor, Color.BLACK), "提示", "是否删除这张照片?", "确定", "取消", new PictureSaveCallback(galleryCircleActivity, dialogHelper, recordItem));

        }
    }

    /**
     * The timeline adapter. Row 0 is a header of view type 100, and row p holds records.get(p -
     * 1), whose type value picks the layout. A record's type 0, 1, 2 or 3 means one, two, three or
     * four-plus pictures, and the binder loads that many slots.
     */
    public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final galleryCircleActivity activity = galleryCircleActivity.this;

        @NonNull
        @NotNull

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Types 0–3 pick a layout by picture count, 4 is video, 5 is text only, 6 the add
            // cell, 7 the bottom spacer, 8 a title and 100 the header. Any other value falls back
            // to the single-picture layout.
            switch (viewType) {
                case 0: { // 单图
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_single_pictures, parent, false));
                    break;
                }
                case 1: {//二图
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_two_pictures, parent, false));
                    break;
                }
                case 2: {// 三图

                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_three_pictures, parent, false));
                    break;
                }
                case 3: {//多图

                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_more_pictures, parent, false));
                    break;
                }

                case 4: // 视频
                {
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_video, parent, false));
                    break;
                }
                case 5:// 文字
                {
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_only_text, parent, false));
                    break;
                }
                case 6:// 空白添加
                {
                    // Types 6, 7 and 8 get the add-holder subclass. Binding casts type 6 rows to
                    // it to reach buttonAdd, and types 7 and 8 use only fields of the base holder.
                    holder = new TimelineAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_add_picture, parent, false));
                    break;
                }
                case 7:// 底部
                {
                    holder = new TimelineAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_bottom, parent, false));
                    break;
                }
                case 8:// 标题
                {
                    holder = new TimelineAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_title, parent, false));
                    break;
                }

                case 100: // 头部
                {
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_circle_header, parent, false));
                    break;
                }
                default: {
                    holder = new TimelineViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_single_pictures, parent, false));
                    break;
                }
            }

            return holder;
        }


        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            // This cast succeeds for every row because TimelineAddViewHolder extends
            // TimelineViewHolder.
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            //跳过头部
            if (position != 0) {
                // Row 0, the header, binds nothing. Every later row is offset by one into records.
                record_ recordItem = records.get(position - 1);

                // A type 7 bottom spacer has no content, so it gets no binding at all.
                if (recordItem.getType() != 7) {//判断是否为底部

                    //添加按钮
                    if (recordItem.getType() == 6) {
                        // The add cell only needs its button wired. It gets a touch listener
                        // holding this holder and a DispatchClickListener with action code 10,
                        // then returns before any date or picture code.
                        TimelineAddViewHolder timelineAddViewHolder = (TimelineAddViewHolder) timelineViewHolder;
                        timelineAddViewHolder.buttonAdd.setOnTouchListener(new GalleryTouchListener(this, timelineViewHolder));
                        //点击处理
                        timelineAddViewHolder.buttonAdd.setOnClickListener(new DispatchClickListener(this, 10));
                        return;
                    }

                    // A type 8 title row only shows its text, such as a year-and-month label built
                    // in loadRecords, in titleDay.
                    if (recordItem.getType() == 8) {
                        timelineViewHolder.titleDay.setText(recordItem.getText());
                        return;
                    }

                    //是否显示日期
                    if (recordItem.getHideTop() == 1) {
                        // loadRecords sets hideTop to 1 on the first record of each day. That row
                        // shows the margin, day and date, and later rows of the same day hide all
                        // three with GONE so they take no space.
                        timelineViewHolder.topMargin.setVisibility(View.VISIBLE);
                        timelineViewHolder.titleDay.setVisibility(View.VISIBLE);
                        timelineViewHolder.titleDate.setVisibility(View.VISIBLE);
                    } else {
                        timelineViewHolder.topMargin.setVisibility(View.GONE);
                        timelineViewHolder.titleDay.setVisibility(View.GONE);
                        timelineViewHolder.titleDate.setVisibility(View.GONE);
                    }
                    timelineViewHolder.titleDay.setText(recordItem.getDate());
                    timelineViewHolder.titleDate.setText(recordItem.getDate_str());
                    // Only some item layouts contain title2, and findViewById returns null in the
                    // others, hence the null check.
                    if (timelineViewHolder.title2 != null) {
                        if (recordItem.isShowBottomText()) {
                            timelineViewHolder.title2.setText(recordItem.getText_bottom());
                            timelineViewHolder.title2.setVisibility(View.VISIBLE);
                        } else {
                            timelineViewHolder.title2.setVisibility(View.GONE);
                        }
                    }
                    // Text that is null, or the literal "NULL", shows as an empty string. Text is
                    // set on every bind so a recycled holder never keeps an earlier record's text.
                    if (recordItem.getText() != null && !"NULL".equals(recordItem.getText())) {
                        timelineViewHolder.title.setText(recordItem.getText());
                        // A visible title2 takes room, so the main text gets the shorter limit.
                        // With the default values that means 3 lines instead of 4.
                        if (timelineViewHolder.title2 != null && timelineViewHolder.title2.getVisibility() == View.VISIBLE) {
                            timelineViewHolder.title.setMaxLines(longMaxLines);
                        } else {
                            timelineViewHolder.title.setMaxLines(shortMaxLines);
                        }
                    } else {
                        timelineViewHolder.title.setText("");
                    }

                    // Type n loads pictures 0 through n for n from 0 to 2; type 3 loads only the
                    // first four, and type 4 loads its one thumbnail. override(200) decodes each
                    // image at 200 pixels. Glide's DATA strategy caches only the source, while ALL
                    // caches source and transformed results; application.app chooses between them.
                    int type = recordItem.getType();
                    if (type == 0) {
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[0]).override(200).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).into(timelineViewHolder.pic1);
                    } else if (type == 1) {
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[0]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[1]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic2);

                        // Each slot draws the shared play bitmap only when its own isVide flag
                        // says that picture is a video. Slot two uses isVide02, for example.
                        timelineViewHolder.pic1.showPlayIcon(playIcon, recordItem.isVide01());
                        timelineViewHolder.pic2.showPlayIcon(playIcon, recordItem.isVide02());
                    } else if (type == 2) {
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[0]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[1]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic2);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[2]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic3);

                        timelineViewHolder.pic1.showPlayIcon(playIcon, recordItem.isVide01());
                        timelineViewHolder.pic2.showPlayIcon(playIcon, recordItem.isVide02());
                        timelineViewHolder.pic3.showPlayIcon(playIcon, recordItem.isVide03());
                    } else if (type == 3) {
                        //显示最多4张
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[0]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[1]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic2);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[2]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic3);
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[3]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic4);

                        timelineViewHolder.pic1.showPlayIcon(playIcon, recordItem.isVide01());
                        timelineViewHolder.pic2.showPlayIcon(playIcon, recordItem.isVide02());
                        timelineViewHolder.pic3.showPlayIcon(playIcon, recordItem.isVide03());
                        timelineViewHolder.pic4.showPlayIcon(playIcon, recordItem.isVide04());
                    } else if (type == 4) {
                        //视频
                        Glide.with(galleryCircleActivity.this).load(recordItem.getPic()[0]).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(timelineViewHolder.pic1);
                    }
                    // MultiClickListener2 gets the adapter position, which counts the header, plus
                    // action code 3. The shared touchListener records the press point, and
                    // ItemLongClickListener gets the record, the position and mode 0.
                    timelineViewHolder.itemGroup.setOnClickListener(new MultiClickListener2(this, position, recordItem, 3));
                    timelineViewHolder.itemGroup.setOnTouchListener(touchListener);
                    timelineViewHolder.itemGroup.setOnLongClickListener(new ItemLongClickListener(this, recordItem, position, 0));


                }
            }
        }


        @Override
        public long getItemId(int position) {
            record_ recordItem = records.get(position);
            return recordItem.getCreateTime();
        }

        @Override
        public int getItemCount() {
            if (viewType == 3) {
                return records.size() + 1;
            } else {
                return records.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is always the header type 100. Any other row reports its record's type, so
            // onCreateViewHolder and the records share one numbering.
            if (position == 0) {
                return 100;
            } else {
                record_ recordItem = records.get(position - 1);
                return recordItem.getType();
            }
        }


        /**
         * Looks up every id any timeline layout might hold. Views missing from the inflated layout
         * stay null, which is why the binder checks title2 before use.
         */
        public class TimelineViewHolder extends RecyclerView.ViewHolder {
            public CenterImage pic2, pic3, pic4;
            public CenterImage pic1;

            public TextView title, titleDate, title2;
            public TextView titleDay;
            public View itemGroup, topMargin;

            public TimelineViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.title = itemView.findViewById(com.elderex.daysasd.R.id.title);
                this.titleDate = itemView.findViewById(com.elderex.daysasd.R.id.title_date);
                this.title2 = itemView.findViewById(com.elderex.daysasd.R.id.title2);
                this.itemGroup = itemView.findViewById(com.elderex.daysasd.R.id.item_group);
                this.titleDay = itemView.findViewById(com.elderex.daysasd.R.id.title_day);
                this.pic1 = itemView.findViewById(com.elderex.daysasd.R.id.pic1);
                this.pic2 = itemView.findViewById(com.elderex.daysasd.R.id.pic2);
                this.pic3 = itemView.findViewById(com.elderex.daysasd.R.id.pic3);
                this.pic4 = itemView.findViewById(com.elderex.daysasd.R.id.pic4);
                this.topMargin = itemView.findViewById(com.elderex.daysasd.R.id.top_margin);
                View layoutTime = itemView.findViewById(com.elderex.daysasd.R.id.layout_time);

            }
        }

        /**
         * Adds the add-cell button and image to the base holder. The binder reaches them by
         * casting when a row has type 6.
         */
        public class TimelineAddViewHolder extends TimelineViewHolder {
            public View buttonAdd;
            public ImageView picAdd;

            public TimelineAddViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                picAdd = itemView.findViewById(com.elderex.daysasd.R.id.pic_add);
                buttonAdd = itemView.findViewById(com.elderex.daysasd.R.id.button_add);

            }


        }
    }





    /**
     * The circle grid adapter. It uses the same header offset as TimelineAdapter, but every
     * ordinary record shows as one picture cell. Rows here are the per-picture entries from
     * loadRecords, each carrying a single path in its picture field.
     */
    public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final galleryCircleActivity activity = galleryCircleActivity.this;

        @NonNull
        @NotNull

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Types 100, 6, 7 and 8 have their own layouts. Every other type, videos (4) included,
            // uses the round picture cell.
            switch (viewType) {
                case 100: {
                    return new CirclePhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_circle_header, parent, false));
                }
                case 6: {
                    return new CircleAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_add_picture_grid, parent, false));

                }
                case 7: {
                    return new CircleAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_bottom, parent, false));

                }
                case 8: {
                    return new CircleAddViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_title_grid, parent, false));

                }

                default:
                    return new CirclePhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_grid_circle, parent, false));

            }
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds for every row because CircleAddViewHolder extends
            // CirclePhotoViewHolder.
            CirclePhotoViewHolder vh = ((CirclePhotoViewHolder) holder);
            if (position != 0) {
                record_ recordItem = records.get(position - 1);
                // The bottom spacer binds nothing, and row 0 was already skipped above.
                if (recordItem.getType() == 7) return;
                if (recordItem.getType() == 6) {
                    CircleAddViewHolder timelineAddViewHolder = (CircleAddViewHolder) vh;
                    // The add cell wires GalleryPanelTouchListener with this holder and a
                    // ViewClickListener with action code 10.
                    timelineAddViewHolder.buttonAdd.setOnTouchListener(new GalleryPanelTouchListener(this, vh));
                    timelineAddViewHolder.buttonAdd.setOnClickListener(new ViewClickListener(this, 10));
                } else if (recordItem.getType() == 8) {
                    "记录".equals(recordItem.getText());
                    vh.titleDay.setText(recordItem.getText());
                } else {
                    // Per-picture entries hold their single path in picture rather than in the pic
                    // array, so the cell loads getPicture().
                    Glide.with(galleryCircleActivity.this).load(recordItem.getPicture()).override(200).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(vh.pic);
                    //判断是否为视频
                    if (recordItem.getType() == 4) {
                        // For non-video cells the badge is made INVISIBLE rather than GONE, so it
                        // keeps its layout space in every cell.
                        vh.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        vh.videoIcon.setVisibility(View.INVISIBLE);
                    }

                    // The tap and long-press handlers get the adapter position, which includes the
                    // header row, not the index into records.
                    vh.pic.setOnClickListener(new PictureClickListener(this, recordItem, position));

                    vh.pic.setOnTouchListener(touchListener);
                    vh.pic.setOnLongClickListener(new PhotoLongClickListener(this, recordItem, position));

                }
            }

        }

        @Override
        public long getItemId(int position) {
            record_ recordItem = records.get(position);
            return recordItem.getCreateTime();
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is the header type 100. Every other row takes its record's type from
            // records.get(position - 1).
            if (position == 0) return 100;
            record_ recordItem = records.get(position - 1);
            return recordItem.getType();
        }

        @Override
        public int getItemCount() {
            return records.size() + 1;
        }


        public class CirclePhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView videoIcon;
            public ImageView pic;

            public TextView titleDay;

            public CirclePhotoViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.videoIcon = itemView.findViewById(com.elderex.daysasd.R.id.imageView8);
                this.pic = itemView.findViewById(com.elderex.daysasd.R.id.pic);
                this.titleDay = itemView.findViewById(com.elderex.daysasd.R.id.title_day);
            }
        }

        public class CircleAddViewHolder extends CirclePhotoViewHolder {
            public View buttonAdd;
            public ImageView picAdd;

            public CircleAddViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.picAdd = itemView.findViewById(com.elderex.daysasd.R.id.pic_add);
                this.buttonAdd = itemView.findViewById(com.elderex.daysasd.R.id.button_add);
            }
        }


    }





    /**
     * The picture grid adapter. It has no header offset, so row p is records.get(p). Types 9, 10
     * and 11 come from the view type 3 path of loadRecords (small-date row, header placeholder,
     * big-date row), and 8 is a year title. Plain pictures and videos use the default cell.
     */
    public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final galleryCircleActivity activity = galleryCircleActivity.this;


        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder view = null;
            // 9 is a small-date picture row, 10 the header placeholder, 11 a big-date row, 8 a
            // year title and 12 a text-only row. Every other type falls to GridVideoViewHolder,
            // which renders one rounded image.
            switch (viewType) {
                case 9: {//普通照片
                    view = new GridPictureViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_title_picture, parent, false));
                    break;
                }
                case 10: {//头部占位
                    view = new GridPictureViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_details_grid_header, parent, false));
                    break;
                }
                case 11: {//大号照片
                    view = new GridPictureViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_title_picture_big, parent, false));
                    break;
                }
                case 8: {//标题
                    view = new GridYearViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_title_month, parent, false));
                    break;
                }
                case 12: {//只有文字
                    view = new GridPictureViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_title_picture_only_title, parent, false));
                    break;
                }
                default: {
                    view = new GridVideoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(com.elderex.daysasd.R.layout.item_gallery_details_grid, parent, false));
                }
            }
            return view;
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            record_ record = records.get(position);
            // The type 10 placeholder shares the picture holder class but has nothing to bind, so
            // it returns before any field is touched.
            if (holder instanceof GridPictureViewHolder) {
                if (record.getType() == 10) return;
                GridPictureViewHolder vh = ((GridPictureViewHolder) holder);
                //判断是否显示文字
                if (record.isHasText()) {
                    // Both branches set a click listener. A recycled holder would otherwise keep
                    // the previous record's TextClickListener, so the no-text branch installs the
                    // shared EmptyClickListener instead.
                    vh.text.setText(record.getText());
                    vh.text.setVisibility(View.VISIBLE);
                    vh.text.setOnClickListener(new TextClickListener(this, record));

                } else {
                    vh.text.setVisibility(View.GONE);
                    vh.text.setOnClickListener(EmptyClickListener.shared);

                }


                // The period icon picked by hour in loadRecords is set here and then hidden
                // straight after.
                vh.timeIcon.setImageResource(record.getTime_icon());
                vh.timeIcon.setVisibility(View.GONE);
                //文本
                vh.date.setText(record.getDate_str());
                //大号日期样式显示日期
                if (record.getType() == 11) {
                    // Only a type 11 row, the first for its date, fills the big date with its
                    // month-and-day text. A type 9 row leaves dateBig as it is.
                    vh.dateBig.setText(record.getDate());
                }
            } else if (holder instanceof GridYearViewHolder) {
                GridYearViewHolder vh = ((GridYearViewHolder) holder);
                // A year row stores bare year digits in its text, and the year character is
                // appended here.
                vh.titleDay.setText(record.getText() + "年");
            } else {
                GridVideoViewHolder vh = ((GridVideoViewHolder) holder);
                // The absolute position is read once at bind time. The popup menu, the click
                // listener and the view tag all use this same value.
                int newPosition = vh.getAbsoluteAdapterPosition();
                //视频
                if (record.getType() == 4) {
                    vh.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.videoIcon.setVisibility(View.INVISIBLE);
                }
                vh.itemView.setTag(newPosition);
                // The image is center-cropped first and then given rounded corners with a 25-pixel
                // radius, so the rounding applies to the cropped square.
                Glide.with(galleryCircleActivity.this)
                        .load(record.getPicture())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(25)))
                        .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(com.elderex.daysasd.R.drawable.img_preview).error(com.elderex.daysasd.R.drawable.img_preview).into(vh.imageView);

                // This grid shows only the picture and the video badge. The cover, time and text
                // views stay hidden for every row.
                vh.cover.setVisibility(View.INVISIBLE);
                vh.time.setVisibility(View.INVISIBLE);
                vh.text.setVisibility(View.INVISIBLE);


                // A long press anchors the gallery popup to the image and forces its share item
                // visible. The menu choice goes to MenuActionListener with mode 1. Returning true
                // consumes the press so the click listener below does not also fire.
                vh.itemGallery.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        PopupMenu popup = new PopupMenu(galleryCircleActivity.this, vh.imageView);
                        popup.inflate(com.elderex.daysasd.R.menu.menu_popupmenu_gallery);
                        popup.getMenu().findItem(com.elderex.daysasd.R.id.share).setVisible(true);
                        popup.setOnMenuItemClickListener(new MenuActionListener(GridAdapter.this, record, newPosition, 1));
                        popup.show();
                        return true;
                    }
                });

                vh.itemGallery.setOnClickListener(new ListItemClickListener(this, record, newPosition, 1));
            }
        }



        @Override
        public long getItemId(int position) {
            record_ recordItem = records.get(position);
            return recordItem.getCreateTime();
        }

        @Override
        public int getItemViewType(int position) {
            // There is no header row here, so the record's own type is read at the same index as
            // the adapter row.
            record_ recordItem = records.get(position);
            return recordItem.getType();
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class GridVideoViewHolder extends RecyclerView.ViewHolder {
            public View cover, itemGallery;
            public TextView time;
            public ImageView imageView;
            public View videoIcon;

            public TextView text;

            public GridVideoViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.text = itemView.findViewById(com.elderex.daysasd.R.id.text);
                this.videoIcon = itemView.findViewById(com.elderex.daysasd.R.id.imageView_video);
                this.time = itemView.findViewById(com.elderex.daysasd.R.id.time);
                this.cover = itemView.findViewById(com.elderex.daysasd.R.id.cover);
                this.itemGallery = itemView.findViewById(com.elderex.daysasd.R.id.item_gallery);
                this.imageView = itemView.findViewById(com.elderex.daysasd.R.id.imageView);
            }
        }

        public class GridYearViewHolder extends RecyclerView.ViewHolder {
            public TextView titleDay;

            public GridYearViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.titleDay = itemView.findViewById(com.elderex.daysasd.R.id.title_day);
            }
        }

        public class GridPictureViewHolder extends RecyclerView.ViewHolder {
            public TextView text, dateBig, date;
            public ImageView timeIcon;


            public GridPictureViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                this.text = itemView.findViewById(com.elderex.daysasd.R.id.text);
                this.dateBig = itemView.findViewById(com.elderex.daysasd.R.id.date_big);
                this.date = itemView.findViewById(com.elderex.daysasd.R.id.date);
                this.timeIcon = itemView.findViewById(com.elderex.daysasd.R.id.imageView22);
            }
        }
    }

    /**
     * A title row waiting to be inserted into records. position is the index the row must take
     * once earlier title rows are in place. Year titles store month 100, a value outside the
     * months 1–12 that month titles use.
     */
    public class MonthTitle {
        public String title;
        public int position;
        public int year;
        public int month;

        public MonthTitle(String title, int position, int year, int month) {
            this.title = title;
            this.position = position;
            this.year = year;
            this.month = month;
        }
    }

    /**
     * viewType 1 counts as the list type. In that mode loadRecords skips records with no pictures
     * and groups rows under month titles instead of year titles.
     */
    public static boolean isListType(galleryCircleActivity galleryCircleActivity) {
        return galleryCircleActivity.viewType == 1;
    }

    /**
     * Fades the content in only on the first call, over 800 ms. If the floating button is not on
     * screen, GalleryFabRunnable with mode 1 is posted to run 500 ms later. The list and its
     * containers are made visible on every call.
     */
    public static void showContent(galleryCircleActivity galleryCircleActivity, boolean flag) {
        //显示fab
        if (!((FloatingActionButton) galleryCircleActivity.binding.textView35).isShown()) {
            galleryCircleActivity.handler.postDelayed(new GalleryFabRunnable(galleryCircleActivity, 1), 500);
        }
        //页面渐入的动画
        if (galleryCircleActivity.firstShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat((SpringBackLayout) galleryCircleActivity.binding.today, "alpha", 0, 1);
            animator.setDuration(800);
            animator.start();
            galleryCircleActivity.firstShow = false;
        }
        ((SpringBackLayout) galleryCircleActivity.binding.today).setVisibility(View.VISIBLE);
        ((ConstraintLayout) galleryCircleActivity.binding.circle).setVisibility(View.VISIBLE);
        ((RecyclerViewAtViewPager2) galleryCircleActivity.binding.title).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the empty-state stub on first use only and reuses it afterwards. Elevation on the
     * circle container is set to zero and the icon and list are hidden, so only the empty view
     * shows. Its record button is wired to GalleryButtonClickListener with mode 1.
     */
    public static void showEmptyView(galleryCircleActivity galleryCircleActivity) {
        //判断是否存在
        if (galleryCircleActivity.emptyView == null) {
            galleryCircleActivity.emptyView = ((ViewStub) galleryCircleActivity.binding.emoji).inflate();
        }
        //设置无高度，移除阴影
        ((ConstraintLayout) galleryCircleActivity.binding.circle).setElevation(0f);
        galleryCircleActivity.binding.icon.setVisibility(View.INVISIBLE);
        ((RecyclerViewAtViewPager2) galleryCircleActivity.binding.title).setVisibility(View.INVISIBLE);
        galleryCircleActivity.emptyView.setVisibility(View.VISIBLE);
        View button_record = galleryCircleActivity.emptyView.findViewById(com.elderex.daysasd.R.id.button_record);
        button_record.setOnClickListener(new GalleryButtonClickListener(galleryCircleActivity, 1));
    }

    /**
     * Opens the record editor for one item, passing the album, the loadAll flag and fromDestop
     * false. The result comes back through GalleryAlbumResultListener.
     */
    public static void editRecord(galleryCircleActivity galleryCircleActivity, record_ recordItem, int choosePosition) {
        Intent intent = new Intent(galleryCircleActivity, AldeNixActivity.class);
        intent.putExtra("loadAll", galleryCircleActivity.loadAll);
        intent.putExtra("fromDestop", false);
        intent.putExtra("day", galleryCircleActivity.currentAlbum);
        // In view types 1 and 3 the tapped item can be a derived entry built in loadRecords. Such
        // an entry copies only a few fields and the id, so the stored record is read again by id
        // and its pictures are refreshed before it is sent.
        if (galleryCircleActivity.viewType == 1 || galleryCircleActivity.viewType == 3) {
            //重新获取一个对象
            recordItem = LitePal.find(record_.class, recordItem.getId());
            recordItem.refreshPictures();
        }
        intent.putExtra("record", recordItem);
        // The editor fades in with alpha_show while this screen has no exit animation.
        galleryCircleActivity.resultLauncher.launch(intent, new GalleryAlbumResultListener(galleryCircleActivity));
        //设置动画
        galleryCircleActivity.overridePendingTransition(com.elderex.daysasd.R.anim.alpha_show, 0);
    }

    /**
     * Sets the toolbar's view-type icon for modes 0 through 3. Any other value leaves the icon as
     * it was.
     */
    public final void updateViewTypeIcon() {
        switch (viewType) {
            case 0:
                ((Toolbar) binding.todayBackground).getMenu().findItem(com.elderex.daysasd.R.id.viewType).setIcon(com.elderex.daysasd.R.drawable.ic_toolbar_grid_white);
                break;
            case 1:
                ((Toolbar) binding.todayBackground).getMenu().findItem(com.elderex.daysasd.R.id.viewType).setIcon(com.elderex.daysasd.R.drawable.ic_toolbar_list_white);
                break;
            case 2:
                ((Toolbar) binding.todayBackground).getMenu().findItem(com.elderex.daysasd.R.id.viewType).setIcon(com.elderex.daysasd.R.drawable.ic_toolbar_viewpager);
                break;
            case 3:
                ((Toolbar) binding.todayBackground).getMenu().findItem(com.elderex.daysasd.R.id.viewType).setIcon(com.elderex.daysasd.R.drawable.ic_toolbar_pictures);
                break;
        }
    }



    public void chooseMonth(View view) {
        showMonthPicker();
    }

    /**
     * Recreates the screen only when night mode really changed. The new value is stored in
     * AppState first, so later configuration changes with the same mode do not recreate it again.
     */
    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            this.recreate();
        }
    }

    public final void showMonthPicker() {
        LinearLayoutManager mLayoutManager;
        // GridLayoutManager extends LinearLayoutManager, so a single variable can hold either one.
        // Both share findFirstVisibleItemPosition.
        if (viewType == 0) {
            mLayoutManager = linearLayoutManager;
        } else {
            mLayoutManager = gridLayoutManager;
        }

        int mPosition = mLayoutManager.findFirstVisibleItemPosition();
        // The record at the first visible row sets which year and month the picker starts on.
        record_ yearC = records.get(mPosition);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(yearC.getTime_record());
        // -1 marks a year or month that was never set, so it is filled from the record's time
        // instead. Calendar.MONTH counts from 0, which is why 1 is added: index 2 becomes month 3.
        if (yearC.getYear() == -1) {
            yearC.setYear(calendar.get(Calendar.YEAR));
        }
        if (yearC.getMonth() == -1) {
            yearC.setMonth(calendar.get(Calendar.MONTH) + 1);
        }
        PickerState picker = new PickerState();
        String defaultYearAndMonth = yearC.getYear() + "年";
        String defaultMonth = yearC.getMonth() + "月";
        // In every mode except 0, the picker offers only years and months that have at least one
        // picture or video.
        boolean findWithPicture = viewType != 0;

        GalleryAlbumResultListener click = new GalleryAlbumResultListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.elderex.daysasd.R.style.Dialog);
        View view = getLayoutInflater().inflate(com.elderex.daysasd.R.layout.dialog_month_choose, null, false);
        int id = com.elderex.daysasd.R.id.button_confirm;
        // Each lookup reassigns id before it tests the view, so if any lookup finds nothing, the
        // exception at the end names that view.
        MaterialButton buttonConfirm = (MaterialButton) UiHelper.findChildViewById(view, id);
        if (buttonConfirm != null) {
            id = com.elderex.daysasd.R.id.new_layout;
            ConstraintLayout newLayout = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (newLayout != null) {
                id = com.elderex.daysasd.R.id.title;
                TextView title = (TextView) UiHelper.findChildViewById(view, id);
                if (title != null) {
                    id = com.elderex.daysasd.R.id.wheel_month;
                    WheelView wheelMonth = (WheelView) UiHelper.findChildViewById(view, id);
                    if (wheelMonth != null) {
                        id = com.elderex.daysasd.R.id.wheel_year;
                        WheelView wheelYear = (WheelView) UiHelper.findChildViewById(view, id);
                        if (wheelYear != null) {
                            LayoutSycnMediaBinding dialogBinding = new LayoutSycnMediaBinding((ConstraintLayout) view, buttonConfirm, newLayout, title, wheelMonth, wheelYear, 0);

                            // 数据源 - 年
                            ArrayList<String> mYearList = new ArrayList<>();
                            // 数据源 - 月
                            ArrayList<String> mMonthList = new ArrayList<>();
                            {

                                // Lists each distinct year once, newest first. In picture modes,
                                // records with neither pictures nor videos are left out.
                                String sql = "select DISTINCT year from record ";
                                if (findWithPicture) {
                                    sql += " where pic_num<>0 or video_num<>0  ";
                                }
                                sql += "order by year desc";
                                Cursor cursor = LitePal.findBySQL(sql);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        int year = cursor.getInt(0);
                                        mYearList.add(year + "年");
                                    }
                                    cursor.close();
                                    // After sorting, the first entry, with its year suffix
                                    // stripped, becomes the picker's starting year.
                                    Collections.sort(mYearList, picker.new ReverseStringComparator());
                                    // 默认显示
                                    picker.year = mYearList.get(0).replace("年", "");
                                }

                                //选中
                                int index = 0;
                                // Finds the visible record's year in the list. If that year is
                                // missing, index stays 0 and the wheel starts on the first entry.
                                for (int i = 0; i < mYearList.size(); i++) {
                                    String s = mYearList.get(i);
                                    if (s.equals(defaultYearAndMonth)) {
                                        index = i;
                                        break;
                                    }
                                }
                                dialogBinding.wheelYear.setDefault(index);
                            }

                            // 默认值 - 月
                            int finalIndex = 0;
                            {
                                // The default year is recovered by stripping the suffix from the
                                // label built above and parsing the digits.
                                int defaultYear = Integer.parseInt(defaultYearAndMonth.replace("年", ""));
                                String sql = "select DISTINCT month  from record where year=" + defaultYear;
                                if (findWithPicture) {
                                    sql += " and ( pic_num<>0 or video_num<>0 ) ";
                                }
                                // Every row shares the queried year, so the ORDER BY has no
                                // effect. The month order comes from the sort below.
                                sql += " order by year desc";
                                Cursor cursor = LitePal.findBySQL(sql);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        int day = cursor.getInt(0);
                                        mMonthList.add(day + "月");
                                    }
                                    cursor.close();
                                    Collections.sort(mMonthList, picker.new ReverseStringComparator());
                                    // 默认显示
                                    picker.month = mMonthList.get(0).replace("月", "");
                                }
                                //选中
                                for (int i = 0; i < mMonthList.size(); i++) {
                                    String s = mMonthList.get(i);
                                    if (s.equals(defaultMonth)) {
                                        finalIndex = i;
                                        break;
                                    }
                                }
                            }


                            // The wheels are given their year and month lists only after the
                            // default year index was chosen.
                            dialogBinding.wheelYear.setData(mYearList);
                            dialogBinding.wheelMonth.setData(mMonthList);

                            // On confirm, ClickDispatcher gets the shared PickerState, the result
                            // listener and action code 8. The picker's year and month fields are
                            // what the listeners fill in as the wheels turn.
                            dialogBinding.buttonConfirm.setOnClickListener(new ClickDispatcher(picker, click, 8));

                            // 间隔0.2秒设置默认选项
                            new Handler().postDelayed(new SetDefaultTask(dialogBinding, finalIndex), 200);

                            // A new year reloads the month list through YearChangeListener, with
                            // the same picture-only filter. A new month only updates the picker
                            // state.
                            dialogBinding.wheelYear.setOnSelectListener(new YearChangeListener(picker, findWithPicture, mMonthList, dialogBinding));

                            dialogBinding.wheelMonth.setOnSelectListener(new MonthChangeListener(picker));

                            // 创建、设置窗口
                            picker.dialog = builder.create();
                            // Tapping outside closes the picker. The content view is attached to
                            // the window after show, once the dialog's window exists.
                            picker.dialog.setCanceledOnTouchOutside(true);
                            picker.dialog.show();
                            // Clearing these two flags lets the dialog window take focus and work
                            // with the input method. The soft-input mode then asks for the
                            // keyboard to be shown.
                            picker.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            picker.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            Window window = picker.dialog.getWindow();
                            WindowManager.LayoutParams lp = picker.dialog.getWindow().getAttributes();
                            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                            // Width is 400 dp unless 420 dp exceeds the screen width, in which
                            // case it is the full width. At density 3 on a 1080 px screen, 420 dp
                            // is 1260 px, so the width becomes 1080. At density 2 it is 840 px, so
                            // the width stays at 800.
                            int width = UiHelper.dpToPx(this, 400);
                            if (UiHelper.dpToPx(this, 420) > d.getWidth()) {
                                width = d.getWidth();
                            }
                            lp.width = width;
                            // The window is as tall as the screen, and its y offset is 40% of that
                            // height. On a 2400 px screen that moves it 960 px from the centered
                            // position.
                            lp.height = d.getHeight(); // 高度设置为屏幕的高度
                            window.setGravity(Gravity.CENTER);
                            lp.y = (int) (d.getHeight() * 0.4); // 新位置Y坐标
                            window.setAttributes(lp);
                            window.setContentView(dialogBinding.getRoot());
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above found nothing. id still holds that view's id,
        // so the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * binding.textView35 is the floating action button, binding.title the record list and
     * binding.today the SpringBackLayout, as the casts throughout show. Every nested check must
     * pass, or the exception at the end names the missing view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        View view = getLayoutInflater().inflate(com.elderex.daysasd.R.layout.activity_gallery_circle, null, false);
        int id = com.elderex.daysasd.R.id.emptyLayout;
        ViewStub emptyLayout = (ViewStub) UiHelper.findChildViewById(view, id);
        if (emptyLayout != null) {
            id = com.elderex.daysasd.R.id.floatingActionButton;
            FloatingActionButton floatingActionButton = (FloatingActionButton) UiHelper.findChildViewById(view, id);
            if (floatingActionButton != null) {
                id = com.elderex.daysasd.R.id.ic_load;
                ImageView icLoad = (ImageView) UiHelper.findChildViewById(view, id);
                if (icLoad != null) {
                    id = com.elderex.daysasd.R.id.imageView12;
                    ImageView imageView12 = (ImageView) UiHelper.findChildViewById(view, id);
                    if (imageView12 != null) {
                        id = com.elderex.daysasd.R.id.recyclerView;
                        RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) UiHelper.findChildViewById(view, id);
                        if (recyclerView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            id = com.elderex.daysasd.R.id.scrollView;
                            SpringBackLayout scrollView = (SpringBackLayout) UiHelper.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = com.elderex.daysasd.R.id.title_year;
                                TextView titleYear = (TextView) UiHelper.findChildViewById(view, id);
                                if (titleYear != null) {
                                    id = com.elderex.daysasd.R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) UiHelper.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = com.elderex.daysasd.R.id.topBar;
                                        ConstraintLayout topBar = (ConstraintLayout) UiHelper.findChildViewById(view, id);
                                        if (topBar != null) {
                                            id = com.elderex.daysasd.R.id.top_year_layout;
                                            ConstraintLayout topYearLayout = (ConstraintLayout) UiHelper.findChildViewById(view, id);
                                            if (topYearLayout != null) {
                                                // root fills two of the binding's slots. The
                                                // remaining arguments are the views just found, in
                                                // the order the binding expects.
                                                binding = new DayTodayBinding(root, emptyLayout, floatingActionButton, icLoad, imageView12, recyclerView, root, scrollView, titleYear, toolbar, topBar, topYearLayout);
                                                setContentView(binding.getRoot());
                                                boolean isNightMode = AppState.nightMode;

                                                //初始化默认状态
                                                intent = getIntent();
                                                boolean showingAnim = intent.getBooleanExtra("showingAnim", true);
                                                // Only a starting value. The first loadRecords run
                                                // replaces it with the view type stored in MMKV.
                                                viewType = intent.getIntExtra("viewtype", 0);
                                                animEnabled = intent.getBooleanExtra("anim", false);
                                                // Without the entry animation the floating button
                                                // starts hidden. showContent later brings it back
                                                // through a posted runnable.
                                                if (!animEnabled) {
                                                    ((FloatingActionButton) binding.textView35).setVisibility(View.INVISIBLE);
                                                }
                                                loadAll = intent.getBooleanExtra("loadAll", false);
                                                // Only an album screen reads an album from the
                                                // intent. When loadAll is true, currentAlbum stays
                                                // null, and the title branch below does not touch
                                                // it.
                                                if (!loadAll) {
                                                    currentAlbum = (album) intent.getSerializableExtra("day");
                                                }
                                                ((FloatingActionButton) binding.textView35).setOnClickListener(new ViewClickListener(this, 9));

                                                //获取fab大小
                                                int fabHeightAndWidthDP = 170;
                                                // 170 dp is converted to pixels here; the value is
                                                // not read again in this method.
                                                int fabHeightAndWidthPx = UiHelper.dpToPx(this, fabHeightAndWidthDP);

                                                //设置列表布局管理器
                                                ((RecyclerViewAtViewPager2) binding.title).setOverScrollMode(View.OVER_SCROLL_NEVER);
                                                ((RecyclerViewAtViewPager2) binding.title).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                                                //文本的最大行数
                                                shortMaxLines = UiHelper.dpToPx(this, 60) / UiHelper.spToPx(this, 15);
                                                // Both limits are a height divided by one 15 sp
                                                // line, using integer division. At font scale 1, 60
                                                // dp / 15 sp gives 4 lines and 45 dp / 15 sp gives
                                                // 3. At a larger font scale the limits shrink, for
                                                // example 60/19 truncates to 3.
                                                longMaxLines = UiHelper.dpToPx(this, 45) / UiHelper.spToPx(this, 15);
                                                // Loading starts on a worker thread and returns at
                                                // once. The toolbar and listener setup below runs
                                                // while the data is still being read.
                                                loadRecords();

                                                ((Toolbar) binding.todayBackground).setOnMenuItemClickListener(new GalleryMenuListener(this));

                                                if (loadAll) {
                                                    ((Toolbar) binding.todayBackground).setTitle("全部瞬间");
                                                } else {
                                                    ((Toolbar) binding.todayBackground).setTitle(currentAlbum.getName());
                                                }

                                                ((Toolbar) binding.todayBackground).setNavigationOnClickListener(new GalleryButtonClickListener(this, 0));

                                                // The display size is read with the deprecated
                                                // default-display API. contentHeight subtracts two
                                                // 52 dp bars from the height: at density 3 on a 2400
                                                // px screen, that is 2400 − 2 × 156 = 2088.
                                                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                                Point point = new Point();
                                                defaultDisplay.getSize(point);
                                                contentHeight = point.y - (UiHelper.dpToPx(this, 52) * 2);

                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
                                                    StrictMode.setVmPolicy(builder2.build());
                                                }
                                                ((RecyclerViewAtViewPager2) binding.title).setOnScrollListener(new ScrollOffsetListener(this));

                                                // 90 dp in pixels, kept for the scroll listeners,
                                                // which compare list offsets against the header.
                                                headerHeight = UiHelper.dpToPx(this, 90);


                                                ((SpringBackLayout) binding.today).setSpringListener(new GallerySpringBackListener(this));
                                                ((RecyclerViewAtViewPager2) binding.title).addOnScrollListener(new GalleryScrollListener(this));
                                                // Normal exit. Falling out of any nested check
                                                // instead reaches the exception below, which names
                                                // the missing view.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Back is handled on key up and routed through exitPage so the result and exit animation are
     * applied. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull @NotNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        } else {
            return false;
        }
    }




    /**
     * Sets result 10 with isChangeAlbum before closing, so every exit path reports it. With
     * animation enabled and the button hidden, it first shows the button and finishes 200 ms later
     * through GalleryFabRunnable mode 0. If the button is visible, it closes with a shared-element
     * transition named "fab". Without animation it simply finishes.
     */
    public final void exitPage() {
        resultIntent.putExtra("isChangeAlbum", isChangeAlbum);
        setResult(10, resultIntent);
        if (animEnabled) {
            // A synthetic ACTION_CANCEL at (0, 0) ends any touch the list is still tracking, so no
            // fling or click completes while the button is brought back.
            if (!((FloatingActionButton) binding.textView35).isShown()) {
                ((RecyclerViewAtViewPager2) binding.title).dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_CANCEL, 0, 0, 0));
                ((FloatingActionButton) binding.textView35).show();
                handler.postDelayed(new GalleryFabRunnable(this, 0), 200);
            } else {
                // Marks the floating button as the shared element, so finishAfterTransition can
                // animate it back to the screen that launched this one.
                ArrayList<String> sharedElementArrayList = new ArrayList<>();
                sharedElementArrayList.add("fab");
                ActivityHelper.setSharedElements(this, sharedElementArrayList);
                finishAfterTransition();
            }
        } else {
            finish();
        }
    }


    /** The add buttons' action (fab, grid and timeline add cells): write a new record. */
    public void handleAction() {
        startPostRecord();
    }

    public void onItemClicked() {
        startPostRecord();
    }

    /** Opens a tapped record: its text or its pictures. */
    public static void onPictureClick(galleryCircleActivity galleryCircleActivity, record_ record, int position) {
        openBrowse(galleryCircleActivity, record, position);
    }

    /**
     * Passes the floating button's center as the reveal origin: x is its left edge plus half its
     * width, so a 168 px button at x 900 gives 984. The starting radius is half the width (84) and
     * the end radius is the real screen height. The editor receives the current album and reports
     * back through GalleryMenuListener.
     */
    public final void startPostRecord() {
        Intent it = new Intent(this, AldeNixActivity.class);
        int x = (int) ((FloatingActionButton) binding.textView35).getX() + ((FloatingActionButton) binding.textView35).getWidth() / 2;
        it.putExtra("x", x);
        int y = (int) ((FloatingActionButton) binding.textView35).getY() + ((FloatingActionButton) binding.textView35).getHeight() / 2;
        it.putExtra("y", y);
        it.putExtra("start_radius", ((FloatingActionButton) binding.textView35).getWidth() / 2);
        int radius = UiHelper.getRealScreenSize(this)[1];
        it.putExtra("end_radius", radius);
        it.putExtra("loadAll", true);
        it.putExtra("fromDestop", false);
        it.putExtra("showAnim", true);
        it.putExtra("day", currentAlbum);
        it.putExtra("loadAll", loadAll);
        resultLauncher.launch(it, new GalleryMenuListener(this));
        // Turns off the default window animation so the editor can run its own reveal from these
        // coordinates.
        overridePendingTransition(0, 0);
    }


    public final void loadRecords() {
        // All shared per-load state is reset on the calling thread before the worker starts, so
        // the worker builds titles and picture entries from empty collections.
        loadCount = 0;
        savedScrollY = scrollY;
        addedYears = "";
        emptyRecords.clear();
        yearTitles.clear();
        monthTitles.clear();
        addedMonths.clear();
        pictureRecords.clear();
        addedDays.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Only the first load takes the view type stored under "viewtype_cricle". Later
                // reloads keep whatever viewType holds at that point.
                if (firstLoad) {
                    viewType = MMKV.defaultMMKV().decodeInt("viewtype_cricle", 0);
                }

                //获取播放图标
                if (playIcon == null) {
                    // The play icon is converted to a bitmap once, and adapters reuse it for every
                    // video slot.
                    playIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(com.elderex.daysasd.R.drawable.ic_play_video_small));
                }
                Calendar calendar = Calendar.getInstance();
                // Built apart from the shown list, which the adapter reads until the finished list
                // is handed over on the main thread.
                List<record_> records;
                // Reads either every record with a non-null day, or only records whose day equals
                // the album's creation time. Sorting happens in memory right after.
                if (loadAll) {
                    records = LitePal.where("day is not null").find(record_.class);//获取所有数据
                } else {
                    records = LitePal.where("day=" + currentAlbum.getCreatetime()).find(record_.class);//获取该相簿数据
                }
                // 对记录排序
                RecordTimeComparator recordTimeComparator = new RecordTimeComparator();
                Collections.sort(records, recordTimeComparator);


                int i = 0;
                // Maps a target index to a view type 3 date header. The key is i +
                // pictureRecords.size() taken before the record's pictures are added. If the first
                // record has 3 pictures, its header key is 0 and the next record's is 1 + 3 = 4.
                // Inserting in key order then yields [H1, P1, P2, P3, H2, …].
                TreeMap<Integer, record_> recordTreeMap = new TreeMap<>();
                Calendar calendarTime = Calendar.getInstance();
                for (record_ record : records) {
                    // The pictures are refreshed before isEmpty and getPic are read, since both
                    // depend on them.
                    record.refreshPictures();
                    if (record.isEmpty()) emptyRecords.add(record);//判断是否是空记录
                    // In the list type, a record with no picture array gets neither a header nor
                    // picture entries.
                    if (record.getPic() == null && isListType(galleryCircleActivity.this))
                        continue;//如果为空且是列表则无视


                    //头部元素存储
                    if (viewType == 3) {
                        // Each source record gets a header row that copies its time and text. Its
                        // createTime is the current clock, which the adapters report as its id.
                        record_ recordItem = new record_();
                        recordItem.setDay(currentAlbum == null ? -1 : currentAlbum.getCreatetime());
                        recordItem.setTime_record(record.getTime_record());
                        recordItem.setText(record.getText());
                        recordItem.setCreateTime(System.currentTimeMillis());

                        String timeStr = "";
                        String monthDay = DateUtils.format(record.getTime_record(), DateUtils.isoDateFormat);
                        //设置icon和上午下午用
                        calendarTime.setTimeInMillis(record.getTime_record());
                        // Hours 0–6 give 凌晨, 7–8 早上, 9–10 上午, 11–12 中午, 13–17 下午, 18 傍晚, 19–22 晚上
                        // and 23 深夜. The icon follows the same bands, so hour 18 gets ic_bw and
                        // hour 23 gets ic_night.
                        int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
                        if (hour < 7) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_night);
                            timeStr = "凌晨";
                        } else if (hour < 9) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_morning);
                            timeStr = "早上";
                        } else if (hour < 11) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_morning);
                            timeStr = "上午";
                        } else if (hour < 13) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_middle_noon);
                            timeStr = "中午";
                        } else if (hour < 18) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_middle_noon);
                            timeStr = "下午";
                        } else if (hour < 19) {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_bw);
                            timeStr = "傍晚";
                        } else {
                            recordItem.setTime_icon(com.elderex.daysasd.R.drawable.ic_night);
                            if (hour < 23) {
                                timeStr = "晚上";
                            } else {
                                timeStr = "深夜";
                            }
                        }

                        //新的日期分组为大日期样式，否则是小日期样式
                        if (!addedMonths.containsKey(monthDay)) {
                            // The first record of a date becomes a type 11 big-date row with a
                            // month-and-day label. Later records of the same date fall to the
                            // small type 9 branch. Both store the period word, the time and, when
                            // present, the location.
                            addedMonths.put(monthDay, 0);
                            recordItem.setType(11);
                            //处理时间和位置文本
                            boolean is_locat = record.isHasLocation();
                            StringBuilder sb = new StringBuilder();
                            String timeAndLocation = "";
                            sb.append(timeStr).append(" ");
                            if (is_locat) {
                                sb.append(DateUtils.format(record.getTime_record(), timeFormat)).append(" ").append(record.getLocation());
                            } else {
                                sb.append(DateUtils.format(record.getTime_record(), timeFormat));
                            }
                            timeAndLocation = sb.toString();
                            recordItem.setDate_str(timeAndLocation);

                            //时间显示：月，日
                            recordItem.setDate(DateUtils.format(record.getTime_record(), monthDayFormat));

                        } else {
                            //小号字样式
                            recordItem.setType(9);
                            // Small rows mark the day as hidden and keep only the period, time and
                            // location text.
                            recordItem.setHideDay(true);

                            //处理时间和位置文本
                            boolean is_locat = record.isHasLocation();
                            StringBuilder sb = new StringBuilder();
                            String timeAndLocation = "";
                            sb.append(timeStr).append(" ");
                            if (is_locat) {
                                sb.append(DateUtils.format(record.getTime_record(), timeFormat)).append(" ").append(record.getLocation());
                            } else {
                                sb.append(DateUtils.format(record.getTime_record(), timeFormat));
                            }
                            timeAndLocation = sb.toString();
                            recordItem.setDate_str(timeAndLocation);

                        }

                        //判断是否有文字记录
                        recordItem.setHasText(record.isHasText());


                        // i counts the headers created so far and is the header's own offset.
                        // pictureRecords.size() skips the picture entries already placed ahead of
                        // it.
                        recordTreeMap.put(i + pictureRecords.size(), recordItem);
                        i++;
                    }


                    //记录照片列表
                    if (record.getPic() != null) {
                        // Each non-empty path becomes its own entry, carrying the source record's
                        // id, day, text and time. A path that PictureFileHelper treats as a video
                        // gets type 4, so grids show it with the video badge.
                        for (String s : record.getPic()) {
                            if (!s.isEmpty()) {
                                record_ recordItem = new record_();
                                recordItem.setPicture(s);
                                recordItem.setText(record.getText());
                                recordItem.setId(record.getId());
                                recordItem.setDay(record.getDay());
                                if (PictureFileHelper.isVideo(s)) {
                                    recordItem.setType(4);
                                }
                                recordItem.setTime_record(record.getTime_record());
                                pictureRecords.add(recordItem);
                            }
                        }
                    }


                }


                //照片类型的页面只显示照片
                int i1 = 0;
                // View types 1, 2 and 3 show picture entries only, so the record list is swapped
                // for them. View type 0 keeps the whole records.
                if (viewType == 1) i1 = 1;
                if (viewType == 2) i1 = 1;
                if (viewType == 3) i1 = 1;

                if (i1 == 1) {
                    records.clear();
                    records.addAll(pictureRecords);
                }


                //删除空记录
                int j = 0;
                // Each empty record is deleted from the database, reported to SyncUtils by its
                // creation time and dropped from the list. If any were removed,
                // GalleryTaskRunnable.FIRST_TASK is posted once.
                for (record_ record : emptyRecords) {

                    record.delete();
                    j++;//计数器
                    SyncUtils.removeDeletedRecord(record.getCreateTime() + "");
                    records.remove(record);
                }

                if (j > 0) {
                    handler.post(GalleryTaskRunnable.FIRST_TASK);
                }


                //结果处理
                if (records.isEmpty()) {
                    // Even an empty result is handed to the main thread, and the adapter is
                    // notified, so stale rows disappear. GalleryLoadRunnable mode 0 follows. If
                    // the floating button is hidden, a layout runnable is posted 600 ms later. The
                    // early return skips title and spacer rows.
                    handler.post(() -> {
                        galleryCircleActivity.this.records = records;
                        RecyclerView.Adapter<?> shown = ((RecyclerViewAtViewPager2) binding.title).getAdapter();
                        if (shown != null) shown.notifyDataSetChanged();
                        new GalleryLoadRunnable(galleryCircleActivity.this, 0).run();
                    });
                    if (!((FloatingActionButton) binding.textView35).isShown()) {
                        handler.postDelayed(new GalleryLayoutRunnable(galleryCircleActivity.this, 0), 600);
                    }
                    return;
                }

                // The non-grid path. Each record's date becomes the day number and its date text
                // the month plus the weekday name. Text-only records (type 5) are the only ones
                // marked as having no text.
                if (viewType != 3) {
                    if (((RecyclerViewAtViewPager2) binding.title).getVisibility() == View.INVISIBLE) {
                        handler.post(new GalleryLoadRunnable(galleryCircleActivity.this, 1));
                    }
                    int i2 = 0;
                    int titles = 0;
                    int years = 0;
                    for (record_ recordItem : records) {
                        calendar.setTimeInMillis(recordItem.getTime_record());
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        recordItem.setDate(day + "");

                        recordItem.setDate_str(month + "月" + "/" + DateUtils.weekdayName(recordItem.getTime_record()));
                        recordItem.setHasText(recordItem.getType() != 5);

                        int year = calendar.get(Calendar.YEAR);
                        // A year's title goes at i2 + years, its index plus one slot for each
                        // title already placed before it. Year A rows at 0–4 and year B from 5
                        // give titles at 0 and 6. Inserting at 0 and then 6 yields [TA, r0…r4, TB,
                        // r5…].
                        if (!addedYears.contains("-" + year + "-")) {
                            addedYears += "-" + year + "-";
                            MonthTitle monthTitle = new MonthTitle(year + "年", i2 + years, year, 100);
                            yearTitles.add(monthTitle);
                            years++;
                        }

                        // The list type titles by month. The key uses the zero-based month, the
                        // label the one-based one, and the position follows the same shift rule as
                        // the year titles.
                        if (isListType(galleryCircleActivity.this)) {
                            String yearMonth = year + "." + calendar.get(Calendar.MONTH);
                            if (!addedMonths.containsKey(yearMonth)) {
                                MonthTitle monthTitle = new MonthTitle(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月", i2 + titles, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                                monthTitles.add(monthTitle);
                                addedMonths.put(yearMonth, i2);
                                titles++;
                            }
                        } else {
                            // Outside the list type, the first record of each day gets hideTop 1,
                            // which makes TimelineAdapter print its date header.
                            String dayString = DateUtils.format(calendar.getTimeInMillis(), dayFormat);
                            if (!addedDays.containsKey(dayString)) {
                                addedDays.put(dayString, 0);
                                recordItem.setHideTop(1);
                            } else {
                                recordItem.setHideTop(0);
                            }
                        }
                        i2++;
                    }


                    // Titles are inserted in ascending position order, so each stored position
                    // already counts the titles placed before it. The list type gets month titles
                    // and every other mode gets year titles.
                    if (isListType(galleryCircleActivity.this)) {
                        for (MonthTitle monthTitle : monthTitles) {
                            record_ recordItem = new record_();
                            recordItem.setText(monthTitle.title);
                            recordItem.setYear(monthTitle.year);
                            recordItem.setMonth(monthTitle.month);
                            recordItem.setType(8);
                            records.add(monthTitle.position, recordItem);

                        }
                    } else {
                        //添加年份到元素中
                        for (MonthTitle monthTitle : yearTitles) {
                            record_ recordItem = new record_();
                            recordItem.setYear(monthTitle.year);
                            recordItem.setMonth(monthTitle.month);
                            recordItem.setText(monthTitle.title);
                            recordItem.setType(8);
                            records.add(monthTitle.position, recordItem);

                        }
                    }

                    //添加底部空元素
                    record_ recordItem = new record_();
                    // A type 7 spacer closes the list. Both adapters render it as an empty bottom
                    // cell.
                    recordItem.setType(7);
                    records.add(recordItem);
                } else {//添加顶部头部元素
                    record_ recordItem = new record_();
                    recordItem.setType(10);
                    recordItem.setCreateTime(System.currentTimeMillis());


                    //插入记录
                    int i2 = 0;
                    int years = 0;
                    // TreeMap keys come back in ascending order, so inserts run front to back. i2
                    // counts year rows added so far and shifts every later insertion by that many
                    // slots.
                    for (Integer key : recordTreeMap.keySet()) {
                        record_ recordNext = recordTreeMap.get(key);
                        calendarTime.setTimeInMillis(recordNext.getTime_record());
                        int year = calendarTime.get(Calendar.YEAR);
                        if (!addedYears.contains("-" + year + "-")) {
                            addedYears += "-" + year + "-";
                            record_ recordYear = new record_();
                            recordYear.setText(calendarTime.get(Calendar.YEAR) + "");
                            recordYear.setType(8);
                            recordYear.setCreateTime(System.currentTimeMillis());
                            // The year row holds bare digits; GridAdapter adds the year character
                            // when it binds the row.
                            records.add(key + i2, recordYear);
                            i2++;
                        }
                        records.add(key + i2, recordNext);
                        years++;
                    }
                    records.add(0, recordItem);

                }


                // Cleared once the first load has built its list, so later reloads keep the
                // current view type instead of the stored one.
                if (firstLoad) {
                    firstLoad = false;
                }
                // The finished list replaces records only on the main thread, then
                // GalleryLayoutRunnable mode 1 lays out the content. Adapters therefore never see
                // a list that is still being built.
                handler.post(() -> {
                    galleryCircleActivity.this.records = records;
                    new GalleryLayoutRunnable(galleryCircleActivity.this, 1).run();
                });

            }
        }.start();
    }




}
