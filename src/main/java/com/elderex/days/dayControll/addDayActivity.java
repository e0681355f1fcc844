/*
 * Drives the screen that creates a new day record or edits a stored one, keeping that record in
 * the shared day field that every method here reads and writes. onCreate finds each required view
 * and builds the binding, throwing if one is missing. It then chooses where day comes from using
 * intent extras: a copy of an old day, a fresh record (optionally pre-labelled from a box), or a
 * stored record looked up by createtime. Next it runs the refresh methods and attaches listener
 * objects that are handed this activity. Dialogs, date pickers, the emoji chooser and the crop
 * result write new values into day and call the matching refresh method again.
 */
package com.elderex.days.dayControll;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.application;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.PicAppWidget;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;

import app.BaseActivity;

import app.dayevents.WidgetRefreshRunnable;
import app.dayevents.AddDayResultCallback;
import app.dayevents.HitokotoCallback;
import dayevents.AddDayLongClickListener;
import dayevents.TitleTextWatcher;
import app.dayevents.DelayedPostThread;
import app.dayevents.CircularRevealRunnable;
import app.dayevents.ExitAnimationListener;
import app.dayevents.AddDayActivityListener;
import app.dayevents.AddDayClickListener;
import app.dayevents.SearchEditorActionListener;
import app.dayevents.KeyboardVisibilityListener;
import app.dayevents.PopupMenuItemListener;
import app.dayevents.DayPickerCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.palette.graphics.Palette;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import app.report.ThemeUtils;

import app.common.DateUtils;
import app.common.PayDialog;
import app.common.BitmapUtils;

import app.callbacks2.SwitchCheckListener;

import app.callbacks2.PictureSelectorBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.core.PopupInfo;
import app.picker.DatePickerOptions;
import app.picker.view.DatePickerPopup;

import databinding.AddDayBinding;
import app.ui2.UiHelper;
import state.AppState;
import calendar.LunarCalendar;
import launcher.ActivityLauncher;
import emoji.EmojiSettings;
import http.HttpCallbackHolder;
import model.AlbumItem;
import lunar.LunarDate;

/**
 * The type strings "0", "1" and "2" drive every switch in this class; any other value falls to
 * each switch's default branch, and updateEndDateText's prompt switch has no default, so it leaves
 * endTitle unchanged.
 */
public class addDayActivity extends BaseActivity {
    /**
     * Stays null until every view lookup in onCreate succeeds; onCreate throws otherwise, so every
     * other method may rely on it being set.
     */
    public AddDayBinding binding;

    /**
     * Uri of the picked image handed to the crop screen; startCrop sets it as a FileProvider Uri
     * on Android 7.0 and later and as a file Uri before that.
     */
    public Uri cropInputUri;
    /**
     * File Uri of cropOutputPath that the crop screen is told to write to; startCrop sets both
     * together.
     */
    public Uri cropOutputUri;
    /**
     * The launching intent, cached in onCreate; FinishActivity reads its x, y and radius extras
     * again to run the reveal backwards.
     */
    public Intent intent;



    //style
    public int textSize;
    /**
     * Read from PayDialog.getIconColor on every refreshImages call; updateTypeUi tints its icon
     * with it, so refreshImages has to run first, as it does in onCreate.
     */
    public int themeColor;
    /** The theme's colorPrimary, read once the screen is up (ui.TaskRunnable 5). */
    public int primaryColor;
    //day实例
    public day day;
    /**
     * Pixel sizes converted in onCreate: smallSize and mediumSize both from 80 dp, largeSize from
     * 200 dp; they stay 0 until then.
     */
    public int smallSize;
    public int mediumSize;
    public int largeSize;
    /**
     * Set from 40 sp in onCreate and used as the distance the pull hint moves; at a text scale
     * factor of 2.0 it is 80 px.
     */
    public int topOffset = 0;
    /**
     * Created while the activity is constructed on the main thread, so its delayed tasks run on
     * the main thread, where views may be touched.
     */
    public Handler handler = new Handler();

    /**
     * Starts the emoji chooser from setEmoji and passes its result to AddDayResultCallback with
     * code 0.
     */
    public final ActivityLauncher emojiLauncher = new ActivityLauncher(this);
    //相关变量
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Each picker entry point reads this and calls hideKeyboard first when it is true; nothing in
     * this class sets it.
     */
    public boolean inputFocused = false;
    /**
     * Read from the extra keyed fromDestop, defaulting to true when that extra is absent; the
     * sender must use the same key spelling.
     */
    public boolean fromDesktop = false;
    /**
     * True only for a record loaded by createtime in onCreate; updateTypeUi then keeps the stored
     * repeat value for memorial types and always shows the edit title.
     */
    public boolean editMode = false;
    /**
     * The end time as read from day right after onCreate chooses it, before any picker changes it.
     */
    public long lastEndTime = 0;
    /**
     * Filled in onCreate; randomEmoji requires it to be non-null and non-empty, since nextInt
     * rejects a bound of 0.
     */
    public List<emojiChooseActivity.EmojiItem> emojiList = null;
    public boolean dataChanged = false;
    public String originalPicture = "";
    /**
     * Taken from day.getPicture_cut the first time refreshImages sees a cover, and only while it
     * is still empty, so later crops do not overwrite it.
     */
    public String originalCutPicture = "";
    public boolean coverChanged = false;
    /** The "added" toast after saving; not shown when editing. */
    public boolean showDoneToast = true;
    /** The hitokoto quote shown when the page is pulled down. */
    public String quote = "别在雨中沉思，别在黑暗中落泪";
    public boolean quoteTriggered = false;
    public boolean revealStarted = false;
    /** Pull-down hint positions, measured once the layout is done. */
    public float hintStartY;
    public float hintEndY;
    public float hintSpacing;
    public float hintMoveDistance;

    //随机选择一个emoji
    public static void randomEmoji(addDayActivity activity) {
        // nextInt(size) returns 0 to size-1; for example, 0 to 9 for a list of 10 emojis.
        int index = new Random().nextInt(activity.emojiList.size());
        emojiChooseActivity.EmojiItem item = activity.emojiList.get(index);
        // Marking the emoji as changed makes the next updateTypeUi keep it for types "0" to "2",
        // even when it equals one of the three type defaults.
        activity.emojiChanged = true;
        activity.day.setEmoji(item.emoji);
        activity.binding.emojiText.setText(item.emoji);
    }

    /**
     * The order here matters. The binding must exist before any view is touched, day must be
     * chosen before the refresh calls, and refreshImages runs before updateTypeUi so that
     * themeColor is set when the type icon is tinted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        LunarCalendar.applyTheme(this);

        // Inflated without a parent. The root itself becomes the content view and is cast to
        // ConstraintLayout below, so the layout's root element must be that class.
        View view = getLayoutInflater().inflate(R.layout.activity_add_day, null, false);
        //查找所有必需的控件，缺少时抛出异常
        int id;
        // Each lookup stores its id before searching. When a break leaves this block, id names the
        // first missing view and binding stays null for the check below.
        missingId:
        {
            id = R.id.button;
            MaterialButton button = (MaterialButton) UiHelper.findChildViewById(view, id);
            if (button == null) break missingId;
            id = R.id.cover;
            View cover = UiHelper.findChildViewById(view, id);
            if (cover == null) break missingId;
            id = R.id.date_type;
            TextView dateType = (TextView) UiHelper.findChildViewById(view, id);
            if (dateType == null) break missingId;
            id = R.id.date_type2;
            TextView dateType2 = (TextView) UiHelper.findChildViewById(view, id);
            if (dateType2 == null) break missingId;
            id = R.id.divider_label;
            View dividerLabel = UiHelper.findChildViewById(view, id);
            if (dividerLabel == null) break missingId;
            id = R.id.divider_loop;
            View dividerLoop = UiHelper.findChildViewById(view, id);
            if (dividerLoop == null) break missingId;
            id = R.id.edittext;
            EditText edittext = (EditText) UiHelper.findChildViewById(view, id);
            if (edittext == null) break missingId;
            id = R.id.imageView20;
            ImageView imageView20 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView20 == null) break missingId;
            id = R.id.imageView213;
            ImageView imageView213 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView213 == null) break missingId;
            id = R.id.imageView23;
            ImageView imageView23 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView23 == null) break missingId;
            id = R.id.imageView24;
            ImageView imageView24 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView24 == null) break missingId;
            id = R.id.imageView31;
            ImageView imageView31 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView31 == null) break missingId;
            id = R.id.imageView32;
            ImageView imageView32 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView32 == null) break missingId;
            id = R.id.imageView322;
            ImageView imageView322 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView322 == null) break missingId;
            id = R.id.imageView34;
            ImageView imageView34 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView34 == null) break missingId;
            id = R.id.imageView36;
            ImageView imageView36 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView36 == null) break missingId;
            id = R.id.imageView37;
            ImageView imageView37 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView37 == null) break missingId;
            id = R.id.imageView451;
            ImageView imageView451 = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageView451 == null) break missingId;
            id = R.id.imageView_color;
            ImageView imageViewColor = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageViewColor == null) break missingId;
            id = R.id.imageView_pic;
            ImageView imageViewPic = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageViewPic == null) break missingId;
            id = R.id.imageview;
            ImageView imageview = (ImageView) UiHelper.findChildViewById(view, id);
            if (imageview == null) break missingId;
            id = R.id.img_content;
            ImageView imgContent = (ImageView) UiHelper.findChildViewById(view, id);
            if (imgContent == null) break missingId;
            id = R.id.item_color;
            ConstraintLayout itemColor = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (itemColor == null) break missingId;
            id = R.id.item_date_click;
            View itemDateClick = UiHelper.findChildViewById(view, id);
            if (itemDateClick == null) break missingId;
            id = R.id.item_emoji;
            ConstraintLayout itemEmoji = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (itemEmoji == null) break missingId;
            id = R.id.item_picture;
            ConstraintLayout itemPicture = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (itemPicture == null) break missingId;
            id = R.id.item_startTime;
            ConstraintLayout itemStartTime = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (itemStartTime == null) break missingId;
            id = R.id.note;
            TextView note = (TextView) UiHelper.findChildViewById(view, id);
            if (note == null) break missingId;
            // The root is not looked up: it is the inflated view itself, and the binding receives
            // it twice, once as its root and once as a named view.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) UiHelper.findChildViewById(view, id);
            if (scrollView == null) break missingId;
            id = R.id.springBack;
            SpringBackLayout springBack = (SpringBackLayout) UiHelper.findChildViewById(view, id);
            if (springBack == null) break missingId;
            id = R.id.switch1;
            SwitchCompat switch1 = (SwitchCompat) UiHelper.findChildViewById(view, id);
            if (switch1 == null) break missingId;
            id = R.id.text_starttime;
            TextView textStarttime = (TextView) UiHelper.findChildViewById(view, id);
            if (textStarttime == null) break missingId;
            id = R.id.text_type;
            TextView textType = (TextView) UiHelper.findChildViewById(view, id);
            if (textType == null) break missingId;
            id = R.id.textView2;
            TextView textView2 = (TextView) UiHelper.findChildViewById(view, id);
            if (textView2 == null) break missingId;
            id = R.id.textView36;
            TextView textView36 = (TextView) UiHelper.findChildViewById(view, id);
            if (textView36 == null) break missingId;
            id = R.id.textView38;
            TextView textView38 = (TextView) UiHelper.findChildViewById(view, id);
            if (textView38 == null) break missingId;
            id = R.id.textView48;
            TextView textView48 = (TextView) UiHelper.findChildViewById(view, id);
            if (textView48 == null) break missingId;
            id = R.id.textView_cover;
            TextView textViewCover = (TextView) UiHelper.findChildViewById(view, id);
            if (textViewCover == null) break missingId;
            id = R.id.textView_emoji;
            TextView textViewEmoji = (TextView) UiHelper.findChildViewById(view, id);
            if (textViewEmoji == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) UiHelper.findChildViewById(view, id);
            if (toolbar == null) break missingId;
            id = R.id.top_text;
            TextView topText = (TextView) UiHelper.findChildViewById(view, id);
            if (topText == null) break missingId;
            id = R.id.top_title;
            TextView topTitle = (TextView) UiHelper.findChildViewById(view, id);
            if (topTitle == null) break missingId;
            id = R.id.topbar;
            ConstraintLayout topbar = (ConstraintLayout) UiHelper.findChildViewById(view, id);
            if (topbar == null) break missingId;
            id = R.id.tv_end_title;
            TextView tvEndTitle = (TextView) UiHelper.findChildViewById(view, id);
            if (tvEndTitle == null) break missingId;
            id = R.id.tv_tip_age;
            TextView tvTipAge = (TextView) UiHelper.findChildViewById(view, id);
            if (tvTipAge == null) break missingId;
            id = R.id.tv_tip_age2;
            TextView tvTipAge2 = (TextView) UiHelper.findChildViewById(view, id);
            if (tvTipAge2 == null) break missingId;
            id = R.id.view22;
            View view22 = UiHelper.findChildViewById(view, id);
            if (view22 == null) break missingId;
            id = R.id.view24;
            View view24 = UiHelper.findChildViewById(view, id);
            if (view24 == null) break missingId;
            id = R.id.view25;
            View view25 = UiHelper.findChildViewById(view, id);
            if (view25 == null) break missingId;
            id = R.id.view8;
            View view8 = UiHelper.findChildViewById(view, id);
            if (view8 == null) break missingId;
            id = R.id.view81;
            View view81 = UiHelper.findChildViewById(view, id);
            if (view81 == null) break missingId;
            // Arguments are positional and must follow AddDayBinding's constructor order exactly;
            // swapping two views of the same type would still compile but would bind the wrong
            // widgets.
            binding = new AddDayBinding(rootLayout, button, cover, dateType, dateType2, dividerLabel, dividerLoop,
                    edittext, imageView20, imageView213, imageView23, imageView24, imageView31, imageView32,
                    imageView322, imageView34, imageView36, imageView37, imageView451, imageViewColor, imageViewPic,
                    imageview, imgContent, itemColor, itemDateClick, itemEmoji, itemPicture, itemStartTime, note,
                    rootLayout, scrollView, springBack, switch1, textStarttime, textType, textView2, textView36,
                    textView38, textView48, textViewCover, textViewEmoji, toolbar, topText, topTitle, topbar,
                    tvEndTitle, tvTipAge, tvTipAge2, view22, view24, view25, view8, view81);
            // Reached only when every lookup above found its view.
            setContentView(rootLayout);
        }
        // binding is still null only if a break fired; getResourceName then turns the stored id
        // into a readable name for the exception message.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        //进入动画
        intent = getIntent();
        // With showAnimal the screen opens by a circular reveal and closes by the reverse one in
        // FinishActivity; without it the root is simply made visible.
        showAnimal = intent.getBooleanExtra("showAnimal", false);
        intent.getIntExtra("appWidgetId", -1);
        if (showAnimal) {
            // A widget refresh is posted on the main handler to run 50 ms after this point.
            handler.postDelayed(new WidgetRefreshRunnable(this, 0), 50L);
            // Posting to the root view defers the reveal until the view is attached, which a
            // circular reveal animator needs before it can start.
            binding.rootLayout.post(new CircularRevealRunnable(addDayActivity.this));
        } else {
            binding.rootLayout.setVisibility(View.VISIBLE);
        }

        // The emojis a long press on the title row draws a random one from.
        emojiList = emojiChooseActivity.emojiList();

        //emoji字体
        if (EmojiSettings.useCustomFont) {
            binding.emojiText.setTypeface(EmojiSettings.typeface);
        }

        // -1 marks an absent extra; the new-record branch below reads and tests the same extra
        // again.
        long createtime = intent.getLongExtra("createtime", -1);

        //从旧日子打开的
        if (intent.getBooleanExtra("fromOldDay", false)) {
            // Starts from the serialized day in the intent but gives it a fresh create time and a
            // start time of now, with editMode left false.
            day = (day) intent.getSerializableExtra("day");
            day.setCreateTime(System.currentTimeMillis());
            day.setStartTime(day.getCreateTime());//起始日期从当天算起
            // An end time after AppState.todayTime keeps the copy as type "0"; an end at or before
            // it makes the copy type "2". For example, an end one day after todayTime gives "0".
            if (day.getEndTime() > AppState.todayTime) {
                day.setType("0");
            } else {
                day.setType("2");
            }
            // The title extra replaces the copied title only when it is not empty.
            if (!intent.getStringExtra("title").isEmpty()) {
                day.setTitle(intent.getStringExtra("title"));
            }
            //设定状态
            editMode = false;
        } else {
            //创新日子
            if (intent.getLongExtra("createtime", -1) == -1) {
                // A new record starts with its create time and start time both set to now.
                day = new day();
                day.setCreateTime(System.currentTimeMillis());
                day.setStartTime(day.getCreateTime());//起始日期从当天算起

                //设定状态
                editMode = false;

                day.setNeed_sycn(1);
                // The int type extra, 0 when absent, is stored as its decimal string, so 1 becomes
                // "1".
                day.setType(intent.getIntExtra("type", 0) + "");
                //根据标签新建的
                if (intent.getLongExtra("createtimeBox", -1) != -1) {
                    // Finds the box whose createtime matches the extra, copies that createtime
                    // into day as the label id and the box title as the label text, and forces
                    // type "0" whatever the type extra said.
                    box box = LitePal.where("createtime=" + intent.getLongExtra("createtimeBox", -1)).findFirst(box.class);
                    day.setLabel(box.getCreatetime());
                    day.setLabel_str(box.getTitle());
                    day.setType("0");
                }
            } else {
                // For an existing record, the title bar is set here and again by updateTypeUi in
                // editMode, and showDoneToast is cleared so the added toast is skipped.
                binding.topTitle.setText("编辑日子");
                //设定状态
                editMode = true;
                showDoneToast = false;
                //编辑模式
                day = LitePal.where("createtime=" + createtime).findFirst(day.class);//寻找数据
                day.toString();
                // initTimes runs on the loaded record before getEndTimeX is read into lastEndTime
                // below.
                day.initTimes();
            }
        }

        //记住
        lastEndTime = day.getEndTimeX();

        //图标
        refreshImages();

        //刷新类型
        updateTypeUi();

        //刷新标签
        updateLabel();

        //更新时间
        updateEndDateText();

        //题目
        if (!day.isNull(day.getTitle())) {
            // The title field is left untouched when day.isNull reports the stored title as
            // absent.
            binding.titleEdit.setText(day.getTitle());
        }

        //重复选择器
        binding.repeatSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));


        // AddDayClickListener is created with a different code for each view it serves: 1 here, 2
        // for the main button and 0 for the toolbar's navigation icon.
        binding.repeatItem.setOnClickListener(new AddDayClickListener(this, 1));


        //标题窗口事件
        binding.titleEdit.addTextChangedListener(new TitleTextWatcher(this));

        // 设置文本输入完成监听
        binding.titleEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

        //设置软键盘监听
        binding.titleEdit.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, 0));


        binding.button.setOnClickListener(new AddDayClickListener(this, 2));

        //重复
        updateRepeat();

        //起始日期
        updateStartDate();


        new DelayedPostThread(this).start();

        //加载图标
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_yinhao_left);
        Drawable drawable3 = getResources().getDrawable(R.drawable.ic_yinhao_right);
        //需要设置Bounds，否则不会显示
        drawable2.setBounds(1, 1, UiHelper.dpToPx(this, 14), UiHelper.dpToPx(this, 14));
        drawable3.setBounds(1, 1, UiHelper.dpToPx(this, 14), UiHelper.dpToPx(this, 14));
        //回弹布局的滑动事件
        binding.springBack.setSpringListener(new AddDayActivityListener(this));

        smallSize = UiHelper.dpToPx(this, 80);
        largeSize = UiHelper.dpToPx(this, 200);
        mediumSize = UiHelper.dpToPx(this, 80);
        topOffset = UiHelper.spToPx(this, 40);

        // Runs 200 ms later because getY is 0 until views are laid out. For example, pullHint at y
        // 100 and pullSubHint at y 140 give hintSpacing 40; with topOffset 80 px, hintEndY becomes
        // 180.
        handler.postDelayed(() -> {
            hintStartY = binding.pullHint.getY();
            hintSpacing = binding.pullSubHint.getY() - hintStartY;
            hintMoveDistance = topOffset;
            hintEndY = hintStartY + hintMoveDistance;
        }, 200L);


        binding.titleItem.setOnLongClickListener(new AddDayLongClickListener(this));


        //每日一言
        HttpCallbackHolder.getInstance().get("https://api.uixsj.cn/hitokoto/get?type=hitokoto&code=json", new HitokotoCallback(this));

        //返回按钮
        binding.toolbar.setNavigationOnClickListener(new AddDayClickListener(this, 0));

        //是否从桌面进入
        fromDesktop = getIntent().getBooleanExtra("fromDestop", true);

    }

    //刷新封面和emoji
    public final void refreshImages() {
        //设置封面
        if (day.hasCover()) {
            //有封面
            binding.emojiBackground.setVisibility(View.INVISIBLE);
            // With a cover, the emoji circle and text are hidden. The cover row reads "re-crop"
            // when the original picture file still exists and "change cover" when it does not.
            binding.emojiText.setVisibility(View.INVISIBLE);
            if (new File(day.getPicture()).exists()) {
                binding.coverState.setText("重新裁剪");
            } else {
                binding.coverState.setText("更换封面");
            }
            // Loads the cut image when day.isShowCut is true and the original otherwise, capped at
            // 500 px by override. application.app selects DATA disk caching, otherwise ALL. The
            // second error call replaces the first, so header is the failure image. Both outcomes
            // feed a Palette built from the bitmap to AddDayActivityListener.
            Glide.with(this).asBitmap().load(day.isShowCut() ? day.getPicture_cut() : day.getPicture()).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).override(500).error(R.drawable.header).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable drawable) {
                    // On failure the error drawable is converted to a bitmap so the palette still
                    // gets colours; the cover image view is not set on this path.
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                    Palette.from(bitmap).generate(new AddDayActivityListener(addDayActivity.this));
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //建立取色器
                    binding.coverImage.setImageBitmap(resource);
                    Palette.from(resource).generate(new AddDayActivityListener(addDayActivity.this));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });

            if (originalCutPicture.isEmpty()) {
                //如果还没复制原图路径
                originalCutPicture = day.getPicture_cut();
                Log.d("原来截图", originalCutPicture);
            }
        } else {
            // Without a cover, each type gets a stock image, with type "0" and any unknown type
            // sharing the countdown image; the cover row reads "not set".
            switch (day.getType()) {
                case "0" -> {
                    binding.coverImage.setImageResource(R.drawable.img_countdown);
                }
                case "1" -> {
                    binding.coverImage.setImageResource(R.drawable.img_birth);
                }
                case "2" -> {
                    binding.coverImage.setImageResource(R.drawable.img_memory);
                }
                default -> binding.coverImage.setImageResource(R.drawable.img_countdown);
            }
            binding.emojiBackground.setVisibility(View.VISIBLE);
            binding.emojiText.setVisibility(View.VISIBLE);
            binding.coverState.setText("未设置");
        }

        //工具栏图标染色
        themeColor = PayDialog.getIconColor();
        // Seven row icons plus the type icon are each loaded and tinted with themeColor before
        // being set below; the main button and the cover strip take themeColor as a plain
        // background colour.
        Drawable recordDrawable = getResources().getDrawable(R.drawable.ic_bottom_menu_record);
        recordDrawable.setTint(themeColor);

        Drawable dowDrawable = getResources().getDrawable(R.drawable.ic_bottom_calendar);
        dowDrawable.setTint(themeColor);

        Drawable emojiDrawable = getResources().getDrawable(R.drawable.ic_bottom_emoji);
        emojiDrawable.setTint(themeColor);

        Drawable labelDrawable = getResources().getDrawable(R.drawable.ic_label);
        labelDrawable.setTint(themeColor);

        Drawable repeatDrawable = getResources().getDrawable(R.drawable.ic_menu_repeat);
        repeatDrawable.setTint(themeColor);

        Drawable picDrawable = getResources().getDrawable(R.drawable.ic_bottom_photo);
        picDrawable.setTint(themeColor);

        Drawable endDrawable = getResources().getDrawable(R.drawable.ic_flag);
        endDrawable.setTint(themeColor);


        //获取图标颜色
        Drawable typeDrawable;
        // Picks the type icon: clock for "0", cake for "1", and the memory-edit icon for "2" and
        // any other value.
        switch (day.getType()) {
            case "0" ->
                    typeDrawable = getResources().getDrawable(R.drawable.ic_bottom_clock_unusal);
            case "1" -> typeDrawable = getResources().getDrawable(R.drawable.ic_cake);
            case "2" ->
                    typeDrawable = getResources().getDrawable(R.drawable.ic_type_memory_edit);
            default ->
                    typeDrawable = getResources().getDrawable(R.drawable.ic_type_memory_edit);
        }
        //获取图标颜色
        typeDrawable.setTint(themeColor);
        ///染色
        binding.endIcon.setImageDrawable(endDrawable);
        binding.recordIcon.setImageDrawable(recordDrawable);
        binding.typeIcon.setImageDrawable(typeDrawable);
        binding.calendarIcon.setImageDrawable(dowDrawable);
        binding.emojiIcon.setImageDrawable(emojiDrawable);
        binding.labelIcon.setImageDrawable(labelDrawable);
        binding.repeatIcon.setImageDrawable(repeatDrawable);
        binding.pictureIcon.setImageDrawable(picDrawable);
        binding.button.setBackgroundColor(themeColor);
        binding.cover.setBackgroundColor(themeColor);
    }

    /**
     * Opens the label chooser with the current label id and themeColor; its callbacks write the
     * choice straight into day and labelText.
     */
    public void setCountDownLabel(View view) {
        if (inputFocused) {
            hideKeyboard();
        }
        BasePopupView fragment = new setTypeBottomDialog(addDayActivity.this, day.getLabel(), themeColor, new AddDayListener(this) {
            @Override
            public void onSelect(setTypeBottomDialog dialog, long color, String path) {
                // Stores the chosen id as day's label and the text as label_str, then shows the
                // text.
                day.setLabel(color);
                day.setLabel_str(path);
                binding.labelText.setText(path);
            }

            @Override
            public void onAdd(setTypeBottomDialog dialog, String text) {

            }

            @Override
            public void onDelete(setTypeBottomDialog dialog, long id, String path, boolean isSelected) {
                // The day falls back to label 0 with the uncategorised text only when the dialog
                // reports the deleted label as selected and it is the one this day uses. This
                // matches what updateLabel shows for ids of 10 or less.
                if (isSelected && day.getLabel() == id) {
                    day.setLabel(0);
                    day.setLabel_str("未归类");
                    binding.labelText.setText("未归类");
                }

            }
        });
        PopupInfo popupOptions = new PopupInfo();
        fragment.d = popupOptions;
        fragment.s();
    }

    public void setCountDownPic(View view) {

        if (inputFocused) {
            hideKeyboard();
        }
        ArrayList<AlbumItem> dialogList = new ArrayList<>();
        // "重新裁剪" is offered only when the original picture file still exists. "移除封面" is offered
        // only when there is a cover. The list therefore has 2 to 4 entries, and positions shift
        // with the cover state.
        if (day.hasCover()) {
            if (new File(day.getPicture()).exists()) {
                AlbumItem duihuakuangItem = new AlbumItem();
                duihuakuangItem.title = "重新裁剪";
                dialogList.add(duihuakuangItem);
            }
        }

        AlbumItem duihuakuangItem = new AlbumItem();
        duihuakuangItem.title = "从相册选取";
        dialogList.add(duihuakuangItem);
        AlbumItem cloudItem = new AlbumItem();
        cloudItem.title = "云端相册";
        dialogList.add(cloudItem);

        if (day.hasCover()) {
            AlbumItem duihuakuangItem2 = new AlbumItem();
            duihuakuangItem2.title = "移除封面";
            dialogList.add(duihuakuangItem2);
        }

        // "云端相册" opens the cover screen, so there are always at least two entries and the
        // chooser is shown.
        if (dialogList.size() == 1) {
            //只有一个选项时直接选取图片
            pickPicture();
            return;
        }
        // A choice goes to DayPickerCallback. Entry positions in dialogList shift with the cover
        // state and with whether the original file exists, so any handling by index must rebuild
        // the same conditions.
        BasePopupView fragment = new bottomItemChooseDialog(addDayActivity.this, new DayPickerCallback(this), dialogList);
        PopupInfo popupOptions = new PopupInfo();
        fragment.d = popupOptions;
        fragment.s();
    }

    /**
     * Entries run countdown, memorial, birthday, which is not the order of the type codes "0",
     * "2", "1"; the chosen entry goes to AddDayActivityListener.
     */
    public void setCountDownType(View view) {
        if (inputFocused) {
            hideKeyboard();
        }
        ArrayList<AlbumItem> dialogList = new ArrayList<>();
        AlbumItem duihuakuangItem = new AlbumItem();
        duihuakuangItem.title = "倒数日";
        dialogList.add(duihuakuangItem);
        AlbumItem duihuakuangItem1 = new AlbumItem();
        duihuakuangItem1.title = "纪念日";
        dialogList.add(duihuakuangItem1);
        AlbumItem duihuakuangItem2 = new AlbumItem();
        duihuakuangItem2.title = "生日";
        dialogList.add(duihuakuangItem2);
        BasePopupView fragment = new bottomItemChooseDialog(addDayActivity.this, new AddDayActivityListener(this), dialogList);
        PopupInfo popupOptions = new PopupInfo();
        fragment.d = popupOptions;
        fragment.s();
    }

    //点击下拉框
    public void setDateType(View view) {
        // Shows the date-type menu anchored on the tapped view; PopupMenuItemListener with code 0
        // handles the choice.
        PopupMenu popupMenu = new PopupMenu(addDayActivity.this, view);
        popupMenu.inflate(R.menu.menu_date_type);
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, 0));
        popupMenu.show();
    }

    /**
     * emojiChanged is set before the chooser opens, so even a cancelled choice leaves it true
     * until the next updateTypeUi clears it.
     */
    public void setEmoji(View view) {
        Intent intent = new Intent(this, emojiChooseActivity.class);
        emojiChanged = true;
        emojiLauncher.launch(intent, new AddDayResultCallback(this, 0));
    }


    public void setRepeat(View view) {
    }

    //结束日期
    public void setEndTime(View view) {
        if (inputFocused) {
            hideKeyboard();
        }

        // Starts from today. It starts from the stored end time only when endTitle already shows a
        // date, detected by the year character in its text; for a lunar day it starts from the
        // solar equivalent of the stored lunar date.
        Calendar calendar = Calendar.getInstance();
        //先判断是公历还是农历
        if (binding.endTitle.getText().toString().contains("年")) {
            calendar.setTimeInMillis(day.getEndTime());
            if (day.isLunnerDate()) {
                LunarDate lunarDate;
                // The lunar date string is read by position: characters 0-3 give the year, 4-5 the
                // month and 6-7 the day, so a string shorter than 8 characters throws.
                lunarDate = new LunarDate(Integer.parseInt(day.getLunnerDate().substring(0, 4)), Integer.parseInt(day.getLunnerDate().substring(4, 6)), Integer.parseInt(day.getLunnerDate().substring(6, 8)));
                // Calendar months are 0-based, hence solarMonth - 1; for example, solar month 3 is
                // stored as 2.
                calendar.set(calendar.YEAR, lunarDate.solarYear);
                calendar.set(calendar.MONTH, lunarDate.solarMonth - 1);
                calendar.set(calendar.DAY_OF_MONTH, lunarDate.solarDay);
            }
        }
        // Passes a 0-based month, which showDatePicker hands straight to Calendar.set.
        showDatePicker(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
    }

    /**
     * The day parameter shadows the field, which is why the lunar flag below is read through
     * this.day.
     */
    public final void showDatePicker(int year, int month, int day) {// 初始化日期选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day);
        // 初始化min和max
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Limits the picker to the years 1970 through 2050; month 11 is the twelfth month in
        // Calendar's 0-based months.
        minDate.set(1970, 0, 1);
        maxDate.set(2050, 11, 31);
        DatePickerOptions options = new DatePickerOptions(2);
        options.context = addDayActivity.this;
        // The picked date is delivered to AddDayResultCallback with code 1.
        options.callback = new AddDayResultCallback(this, 1);
        options.cyclic = true;
        options.lunar = this.day.isLunnerDate();
        // Background and title colours both come from the theme's DialogBackgroundColor attribute,
        // defaulting to black when it is missing.
        options.backgroundColor = ThemeUtils.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        options.titleColor = ThemeUtils.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        options.selectedDate = selectedDate;
        options.minDate = minDate;
        options.maxDate = maxDate;
        new DatePickerPopup(options).show();
    }

    //起始日期
    public void setStartTime(View view) {
        if (inputFocused) {
            hideKeyboard();
        }
        // 初始化日期选择器
        Calendar selectedDate = Calendar.getInstance();
        // Opens on the stored start time with no min or max bounds, unlike the end-date picker;
        // the result goes to DayPickerCallback.
        selectedDate.setTimeInMillis(day.getStartTime());
        // 显示日期选择器对话框
        DatePickerOptions builder = new DatePickerOptions(2);
        builder.context = addDayActivity.this;
        builder.callback = new DayPickerCallback(this);
        builder.cyclic = true;
        builder.lunar = day.isLunnerDate();
        builder.backgroundColor = ThemeUtils.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        builder.titleColor = ThemeUtils.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        builder.selectedDate = selectedDate;
        DatePickerPopup dialog = new DatePickerPopup(builder);
        dialog.show();
    }

    public void FinishActivity(View view) {
        if (showAnimal) {
            // The exit reveal uses the same x and y extras as the entry but passes end_radius as
            // the start and start_radius as the end, so the circle shrinks. ExitAnimationListener
            // takes over when it ends, and all four extras default to 0.
            Animator collection = ViewAnimationUtils.createCircularReveal(binding.rootLayout, intent.getIntExtra("x", 0), intent.getIntExtra("y", 0), intent.getIntExtra("end_radius", 0), intent.getIntExtra("start_radius", 0));
            collection.setInterpolator(new AccelerateInterpolator());
            collection.setDuration(400);
            collection.addListener(new ExitAnimationListener(this));
            collection.start();
        } else {
            // Without the reveal the activity finishes at once; the close animation replaces the
            // default transition only when the activity_animal flag in MMKV is true.
            finish();
            if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
                overridePendingTransition(0, R.anim.activity_close_collection);
            }
        }
    }


    /**
     * Set by setEmoji and randomEmoji; updateTypeUi reads it to decide whether a default emoji may
     * be replaced, then resets it to false.
     */
    public boolean emojiChanged = false;

    /** Copies what is typed into the day before it is checked and saved. */
    public final void readInputs() {
        day.setTitle(binding.titleEdit.getText().toString());
    }

    /**
     * Clears the title field's focus, then hides the soft keyboard through that field's window
     * token; HIDE_NOT_ALWAYS lets the system keep a keyboard that was forced open.
     */
    public final void hideKeyboard() {
        binding.titleEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.titleEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressLint("SetTextI18n")
    public final void updateEndDateText() {
        //显示类型
        if (day.isLunnerDate()) {
            binding.dateType.setText("农历");
        } else {
            binding.dateType.setText("公历");
        }
        // The end date counts as unset when a solar day's end time is -2, -1 or 0, or a lunar day
        // reports an empty lunar date; endTitle then shows the type's prompt. In onCreate this
        // runs after updateTypeUi, so a date that is set replaces the prompt updateTypeUi wrote.
        if ((!day.isLunnerDate() && (day.getEndTime() == -2 || day.getEndTime() == 0 || day.getEndTime() == -1)) || (day.isLunnerDate() && day.isLunnerDateEmpty())) {
            //结束日期为空
            switch (day.getType()) {
                case "0" -> binding.endTitle.setText("截止日期");
                case "1" -> binding.endTitle.setText("Ta出生在");
                case "2" -> binding.endTitle.setText("值得纪念的一天");
            }
        } else if (day.isLunnerDate()) {
            //如果是农历
            int year = Integer.parseInt(day.getLunnerDate().substring(0, 4));
            // Lunar path: the string is split into year, month and day numbers and rendered
            // through LunarDate, with the weekday taken from getEndTimeX.
            int month = Integer.parseInt(day.getLunnerDate().substring(4, 6));
            int date = Integer.parseInt(day.getLunnerDate().substring(6, 8));
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.YEAR, year);
            calendar.set(calendar.MONTH, month - 1);
            calendar.set(calendar.DAY_OF_MONTH, date);
            LunarDate lunarDate = new LunarDate(year, month, date);
            binding.endTitle.setText(lunarDate.getYearText() + "(" + lunarDate.lunarYear + "年)" + lunarDate.getMonthText(false) + lunarDate.getDayText() + "," + DateUtils.weekdayName(day.getEndTimeX()));
        } else {
            //如果是公历
            binding.endTitle.setText(DATE_FORMAT.format(day.getEndTime()) + "," + DateUtils.weekdayName(Long.valueOf(day.getEndTime())));
        }
    }

    /**
     * Picks exactly one image. The result callback stores the original path on day before
     * cropping, so day.getPicture already points to the new image even if the crop is then
     * cancelled.
     */
    public final void pickPicture() {
        PictureSelectorBuilder builder = new PictureSelectorBuilder(PictureSelector.create(this), 1);
        builder.setSelectionMode(1);
        builder.setMaxSelectNum(1);

        builder.forResult(new OnResultCallbackListener<LocalMedia>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResult(List<LocalMedia> result) {
                LocalMedia local = result.get(0);
                String path = local.getPath();
                day.setPicture(path);
                //跳转裁剪
                startCrop(path);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onCancel() {

            }

        });
    }

    public final void startCrop(String path) {
        // The file is named after the current time in milliseconds plus .png, so each crop writes
        // a new file; cutPictureDir is concatenated directly and must end with a path separator.
        cropOutputPath = AppState.cutPictureDir + System.currentTimeMillis() + ".png";
        //ucrop需要的文件路径
        File out = new File(AppState.cutPictureDir);
        // Creates the crop directory on first use, including any missing parents.
        if (!out.exists()) {
            out.mkdirs();
        }
        cropOutputUri = Uri.fromFile(new File(cropOutputPath));
        File file = new File(path);
        //ucrop的输入Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上使用 FileProvider
            cropInputUri = FileProvider.getUriForFile(this, "com.elderex.days.fileprovider", file);
        } else {
            // A plain file Uri is used only below Android 7.0; from 7.0 on, passing a file Uri to
            // another app raises FileUriExposedException.
            cropInputUri = Uri.fromFile(file);
        }
        // uCrop options by key: circular dim layer on, grid and frame off, quality 100, maximum
        // bitmap size 3000 px and a black frame colour.
        Bundle options = new Bundle();
        options.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
        options.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);
        options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        options.putInt("com.yalantis.ucrop.MaxBitmapSize", 3000);
        options.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        options.putInt("com.yalantis.ucrop.CropFrameColor", Color.parseColor("#000000"));
        Intent cropIntent = new Intent();
        Bundle cropBundle = new Bundle();
        cropBundle.putParcelable("com.yalantis.ucrop.InputUri", cropInputUri);
        cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", cropOutputUri);
        cropBundle.putAll(options);
        // An aspect ratio of 1:1 forces a square crop.
        cropBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
        cropBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(cropBundle);
        // onActivityResult matches on request code 69.
        startActivityForResult(cropIntent, 69);
    }

    //裁剪图片后
    public String cropOutputPath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 69 is handled. The output Uri is decoded and
        // saved again to cropOutputPath, which becomes the cut picture. The emoji is cleared to
        // match refreshImages hiding it when a cover exists.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 69:
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    if (resultUri != null) {
                        // try-with-resources closes the stream. Any exception from decoding or
                        // saving lands in the catch, which shows a toast and still refreshes the
                        // images.
                        try (InputStream is = getContentResolver().openInputStream(resultUri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            BitmapUtils.saveBitmap(cropOutputPath, bitmap);
                            //更改数据结构的封面
                            day.setPicture_cut(cropOutputPath);
                            day.setEmoji("");
                            refreshImages();
                        } catch (Exception e) {
                            Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                            refreshImages();
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    public final void updateEndTime(int year, int month, int dayOfMonth, long endTime) {
        // month arrives 0-based and is written 1-based; for example, year Y, month 0 and day 5
        // give "Y-1-5".
        String endTimeStr = year + "-" + (month + 1) + "-" + dayOfMonth;
        day.setEndTimeStr(endTimeStr);
        day.setEndTime(endTime);
        updateEndDateText();
    }

    //提示选择的日期不符合类型
    public final void showDateError(boolean before) {
        String tip;
        // true asks for a day before today and false for one after; the tip replaces endTitle, is
        // shown as a toast, and endTitle shakes.
        if (before) {
            tip = "请选择今天之前的日子";
        } else {
            tip = "请选择今天之后的日子";
        }
        binding.endTitle.setText(tip);
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        binding.endTitle.startAnimation(shake);
    }

    //重复
    public final void updateRepeat() {
        // The switch is on only for a repeat value of 1; any other value shows it off.
        binding.repeatSwitch.setChecked(day.getRepeat() == 1);
    }

    //起始日期
    public final void updateStartDate() {
        // Start times below 10 are treated as unset and replaced by the create time.
        if (day.getStartTime() < 10) {
            day.setStartTime(day.getCreateTime());
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day.getStartTime());
        // 比较年月日，检查是否一致
        boolean isSameDate = DateUtils.format(c.getTimeInMillis(), DateUtils.isoDateFormat).equals(DateUtils.format(System.currentTimeMillis(), DateUtils.isoDateFormat));
        // Compares the start date and today as ISO date strings, so any time on the same calendar
        // day counts as today.
        if (isSameDate) {
            binding.startTimeTitle.setText("今天");
            binding.startTimeText.setText("起始日期");
        } else {
            binding.startTimeTitle.setText("起始日");
            binding.startTimeText.setText(DateUtils.chineseDateFormat.format(c.getTimeInMillis()) + "," + DateUtils.weekdayName(Long.valueOf(day.getStartTime())));
        }
    }

    public final void updateLabel() {
        long labelId = day.getLabel();
        // Label ids above 10 show the stored label text; 0 and any other id up to 10 show the
        // uncategorised text.
        binding.labelText.setText(labelId > 10 ? day.getLabel_str() : "未归类");
    }

    //更新类型相关模块
    public final void updateTypeUi() {
        // Each branch sets the type texts, the end prompt, the icon, the default emoji when there
        // is no cover, which of the start-date and repeat rows is shown, and the repeat value.
        // Repeat becomes 0 for "0" and 1 for "1"; for "2" and unknown types it becomes 0 only when
        // not editing.
        Drawable itemDrawable;
        switch (day.getType()) {
            case "0" -> {
                binding.typeText.setText("倒数日");
                binding.topText.setText("倒数即将到来的分分秒秒");
                binding.endTitle.setText("截止日期");
                binding.topTitle.setText("添加倒数日");
                //有封面就显示封面
                itemDrawable = getResources().getDrawable(R.drawable.ic_bottom_clock_unusal);
                if (!day.hasCover()) {
                    // An existing emoji is kept when it was just changed or is not one of the
                    // three type defaults; otherwise this type's default replaces it. Switching
                    // types therefore swaps one default for another but keeps an emoji the user
                    // chose.
                    if (!(!day.hasEmoji() || (!emojiChanged && (day.getEmoji().equals("⏳") || day.getEmoji().equals("\uD83C\uDF82") || day.getEmoji().equals("\uD83D\uDCC5")))))
                        binding.emojiText.setText(day.getEmoji());
                    else {
                        binding.emojiText.setText("⏳");
                        day.setEmoji("⏳");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                // The countdown type shows the start-date row, hides the repeat row and always
                // forces repeat to 0.
                binding.repeatItem.setVisibility(View.GONE);
                binding.startTimeItem.setVisibility(View.VISIBLE);
                day.setRepeat(0);
            }
            case "1" -> {
                binding.typeText.setText("生日");
                binding.topText.setText("一个人出生，天上就会多一颗星");
                binding.endTitle.setText("Ta出生在");
                binding.topTitle.setText("添加生日");
                itemDrawable = getResources().getDrawable(R.drawable.ic_cake);
                if (!day.hasCover()) {
                    if (!(!day.hasEmoji() || (!emojiChanged && (day.getEmoji().equals("⏳") || day.getEmoji().equals("\uD83C\uDF82") || day.getEmoji().equals("\uD83D\uDCC5")))))
                        binding.emojiText.setText(day.getEmoji());
                    else {
                        binding.emojiText.setText("\uD83C\uDF82");
                        day.setEmoji("\uD83C\uDF82");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                // The birthday type hides both rows and forces repeat to 1 regardless of editMode.
                binding.startTimeItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.GONE);
                day.setRepeat(1);

            }
            case "2" -> {
                binding.typeText.setText("纪念日");
                binding.topText.setText("记录走过的点点滴滴");
                binding.endTitle.setText("值得纪念的一天");
                itemDrawable = getResources().getDrawable(R.drawable.ic_type_memory_edit);
                if (!day.hasCover()) {

                    if (!(!day.hasEmoji() || (!emojiChanged && (day.getEmoji().equals("⏳") || day.getEmoji().equals("\uD83C\uDF82") || day.getEmoji().equals("\uD83D\uDCC5")))))
                        binding.emojiText.setText(day.getEmoji());
                    else {
                        binding.emojiText.setText("\uD83D\uDCC5");
                        day.setEmoji("\uD83D\uDCC5");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                binding.topTitle.setText("添加纪念日");
                binding.startTimeItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.VISIBLE);
                // A new memorial starts with repeat off; when editing, the stored repeat value and
                // switch state are kept.
                if (!editMode) {
                    day.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
            }
            default -> {
                binding.typeText.setText("纪念日");
                binding.topText.setText("记录走过的点点滴滴");
                binding.endTitle.setText("值得纪念的一天");
                itemDrawable = getResources().getDrawable(R.drawable.ic_type_memory_edit);
                // With no cover, an unknown type always gets the memorial default emoji, even over
                // one the user chose, and unlike the other branches it does not set emoji
                // visibility.
                if (!day.hasCover()) {
                    if (!day.hasCover()) {
                        binding.emojiText.setText("\uD83D\uDCC5");
                        day.setEmoji("\uD83D\uDCC5");
                    }
                }
                binding.topTitle.setText("添加纪念日");
                binding.startTimeItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.VISIBLE);
                if (!editMode) {
                    day.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
            }
        }
        // In edit mode this title overrides the one set by every branch above.
        if (editMode) {
            binding.topTitle.setText("编辑日子");
        }

        // Reset here so that a changed emoji is protected from a single type switch only.
        emojiChanged = false;
        //获取图标颜色
        itemDrawable.setTint(themeColor);
        //图标染色
        binding.typeIcon.setImageDrawable(itemDrawable);

        //有封面则隐藏emoji
        if (day.hasCover()) {
            // A cover takes priority over any emoji: the emoji is cleared on day and both emoji
            // views are hidden, even if the branch above showed them.
            day.setEmoji("");
            binding.emojiText.setVisibility(View.INVISIBLE);
            binding.emojiBackground.setVisibility(View.INVISIBLE);
        }

    }

    //更新挂件
    public final void updateWidgets(int type) {
        // Widget bindings are stored in MMKV as entries joined by ==, each entry being
        // widgetId:dayId; type 0 reads the no-picture list and any other value the picture list.
        // For example, with "12:5==30:7" and a day id of 7, widget 30 is updated.
        String data = MMKV.defaultMMKV().decodeString(type == 0 ? "no_pic_widget_day" : "pic_widget_day", "");
        if (data == null || data.equals("")) {
            return;
        }
        String[] split = data.split("==");
        for (String item : split) {
            // Empty pieces, as from a leading or doubled separator, are skipped.
            if (item.equals("")) {
                continue;
            }
            String[] arrays = item.split(":");
            // arrays[1] must parse as an int; a non-numeric entry throws NumberFormatException.
            if (day.getId() == Integer.parseInt(arrays[1])) {
                //找到了这个挂件
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(addDayActivity.this);
                // Times are recomputed on day before it is drawn into the widget.
                day.initTimes();
                day.initTimeWidget();
                if (type == 0) {
                    NoPicAppWidget.updateWidget(addDayActivity.this, appWidgetManager, Integer.parseInt(arrays[0]), day);
                } else {
                    PicAppWidget.updateWidget(addDayActivity.this, appWidgetManager, Integer.parseInt(arrays[0]), day);
                }

                // Stops at the first match, so at most one widget per list is updated for this
                // day.
                break;
            }
        }
    }

    /**
     * Set from the showAnimal extra in onCreate; false when the extra is absent.
     */
    public boolean showAnimal;

    @Override
    public void onBackPressed() {
        // Back goes through FinishActivity, so it takes the same exit path, with or without the
        // reverse reveal.
        FinishActivity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates only when the night mode actually changed, storing the new mode in AppState
        // first so the recreated screen compares against it.
        if (AppState.nightMode != LunarCalendar.isNightMode(addDayActivity.this)) {
            AppState.nightMode = LunarCalendar.isNightMode(addDayActivity.this);
            recreate();
        }

    }
}
