/*
 * Shows a swipeable pager of days taken from the shared AppState.dayList. For the current day it
 * also shows a details panel with the title, date, a state label, creation or birth info and a
 * live time counter. onCreate sizes the pager from the real screen size, reads the starting day
 * and position from the launching Intent, builds the pager and registers a receiver for the
 * "DayListActivity" broadcast action. Page changes, menu items, clicks and long clicks are handed
 * to helper listener classes that receive this activity and share its public fields, mainly day,
 * position, themeColor and layoutFlipped. changeLayout cross-fades between the pager and the
 * details layout, and a CountDownTimer started in onResume recomputes the current day's time
 * figures every second. removeDayFromWidgets detaches a day from the home-screen widget mappings
 * kept in MMKV.
 */
package com.elderex.days.dayList;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.PicAppWidget;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import binding.ActivityDetailsBinding;
import binding.ItemDayDetailsEmojiBinding;
import binding.ItemDayDetailsBinding;

import callbacks.LayoutTask;
import app.callbacks.QueryBuilder;

import app.ui2.UiHelper;

import app.listeners.ClickDispatcher;

import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;

import app.callbacks2.ViewClickListener;
import app.callbacks2.ItemLongClickListener;

import app.common.DateUtils;

import days.listeners.ActionReceiver;
import days.listeners.DayLayoutClickListener;
import days.listeners.DayMenuListener;
import days.listeners.DayPageChangeCallback;
import days.listeners.LongClickHandler;

import ui.TaskRunnable;

import calendar.LunarCalendar;

import state.AppState;

import launcher.ActivityLauncher;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import emoji.EmojiSettings;

import lunar.LunarDate;

import transition.DetailsSharedElementCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * All fields are public so that the listener, receiver and task classes built with this activity
 * can read and change the shown state directly.
 */
public class DayListActivity extends BaseActivity {
    /**
     * Serves both as the starting pager index and, in removeDayFromWidgets, as the type value that
     * selects the no-picture widget mapping.
     */
    public static final int ZERO = 0;
    public final ActivityLauncher launcher = new ActivityLauncher(this);
    /**
     * Assigned from AppState.dayList in setupPager, so it is the same list object as the shared
     * state, and the adapter reads it directly for counts, ids, view types and binding.
     */
    public List<day> days;
    /**
     * Zero-based index of the shown page; it comes from the "pos" extra and is refreshed from the
     * pager in showCurrentPage, and updateCounter shows it one-based.
     */
    public int position = ZERO;
    public ActivityDetailsBinding binding;
    /**
     * Fallback colour that updateColor picks when the day's colour is opaque white.
     */
    public int defaultColor = Color.parseColor("#75636363");
    public int themeColor;
    public boolean showColorful = false;
    public day day;
    public box currentBox;
    /**
     * True only when the Intent carried a non-zero "pos" extra.
     */
    public boolean hasPosition = false;
    /**
     * True while the details layout is shown in place of the pager; changeLayout flips it before
     * it starts the cross-fade.
     */
    public boolean layoutFlipped = false;
    /**
     * -1 when the Intent carries no appWidgetId extra.
     */
    public int appWidgetId;//从桌面小部件而来Id
    public DayAdapter adapter;
    /**
     * Created while the activity is constructed, so its posts run on the thread that built the
     * activity; it runs the delayed LayoutTask and the TaskRunnable posted by updateDetails.
     */
    public Handler handler = new Handler();
    /**
     * Half the pager's height; onBindViewHolder uses it as the side of each page's square content
     * layout.
     */
    public int halfHeight = 0;
    /**
     * 12% of halfHeight, used as the emoji text size; for halfHeight 540 this gives 64.8.
     */
    public float textSize = 0;
    /**
     * Created only when "showListTips" is true, which is also the only case where the fab stays
     * visible.
     */
    public ObjectAnimator tipAnimator;
    /**
     * Built once on the first onResume and then cancelled and restarted, not rebuilt, across
     * pauses.
     */
    public CountDownTimer timer = null;
    /**
     * Lets the first timer tick leave the static placeholder views in place; from the second tick
     * on, the animated counter views replace them.
     */
    public boolean firstTick = true;
    public BroadcastReceiver dayReceiver;
    /**
     * 80% of halfHeight, the pixel size Glide loads the circular day picture at.
     */
    public int pictureSize;
    /**
     * Set while a changeLayout fade of 500 ms runs, so that a second tap during the fade is
     * ignored.
     */
    public boolean animating = false;

    /**
     * The MMKV value holds entries shaped "==widgetId:dayId"; a type of ZERO selects the
     * "no_pic_widget_day" key and any other type selects "pic_widget_day". The method rewrites
     * that value entry by entry and refreshes each widget whose entry pointed at day0. An entry
     * without ':' or with non-numeric parts makes the split indexing or Integer.parseInt throw.
     */
    public static void removeDayFromWidgets(DayListActivity context, day day0, int type) {
        List<Integer> widgetIds = new ArrayList<>();
        // Records whether any entry matched, so that widgets are refreshed only when a mapping
        // actually changed.
        boolean haved = false;
        String bb = "";
        if (type == ZERO) {
            bb = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        } else {
            bb = MMKV.defaultMMKV().decodeString("pic_widget_day", "");
        }

        StringBuilder newString = new StringBuilder();
        // When nothing is stored under the key, nothing is written back and no widget is
        // refreshed.
        if (bb != null && !bb.equals("")) {
            // Splitting on "==" yields an empty first piece because of the leading separator, for
            // example "", "12:5", "13:7"; the check below skips such empty pieces.
            String[] bbl = bb.split("==");
            for (String temp : bbl) {
                if (!temp.equals("")) {
                    String[] temp1 = temp.split(":");

                    // A matching entry keeps its widget id and gets -1 as its day id. Removing day
                    // 7 from "==12:5==13:7" gives "==12:5==13:-1" and refreshes widget 13.
                    if (day0.getId() == Integer.parseInt(temp1[1])) {
                        temp1[1] = String.valueOf(-1);
                        widgetIds.add(Integer.parseInt(temp1[0]));
                        haved = true;
                    }
                    // Each kept entry is written back with its own "==" prefix, so the rewritten
                    // value keeps the format it was read in. Empty pieces are dropped.
                    newString.append("==");
                    newString.append(temp1[0]).append(":").append(temp1[1]);
                }
            }

            // The value is written back under the same key it was read from, even when no entry
            // matched; in that case the text is unchanged.
            if (type == ZERO) {
                MMKV.defaultMMKV().encode("no_pic_widget_day", newString.toString());
            } else {
                MMKV.defaultMMKV().encode("pic_widget_day", newString.toString());
            }
            //刷新组件
            if (haved) {
                // Only the widget ids collected from matching entries are updated, each through
                // the update method of the widget class that matches the type, with null as the
                // last argument.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                for (int widgetId : widgetIds) {
                    if (type == ZERO) {
                        NoPicAppWidget.updateWidget(context, appWidgetManager, widgetId, null);
                    } else {
                        PicAppWidget.updateWidget(context, appWidgetManager, widgetId, null);
                    }
                }
            }
        }

    }

    /**
     * Used from the guide: it switches to the details layout, hides the fab and stops its shaking,
     * then shows a Snackbar whose action is handled by ViewClickListener with code 3.
     */
    public void guideClick(View v) {
        changeLayout(v);
        binding.fab.hide();
        tipAnimator.cancel();
        int backgroundcolor = getResources().getColor(R.color.blue);
        Snackbar snackbar = Snackbar.make(binding.fab, "点击屏幕任意处显示日子详情哦", Snackbar.LENGTH_LONG);
        // A 100000 ms duration replaces the LENGTH_LONG given to make, so the hint stays about 100
        // seconds unless the user dismisses it or takes its action.
        int duration = 100000;
        snackbar.setDuration(duration);
        snackbar.setActionTextColor(backgroundcolor);
        View.OnClickListener l = new ViewClickListener(this, 3);
        snackbar.setAction("下一条", l);
        snackbar.show();
    }

    /**
     * Content transitions have to be requested on the window before setContentView, and the exit
     * shared-element callback is set before the content view is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置此次活动的转场方式
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setSharedElementsUseOverlay(true);
        LunarCalendar.applyTheme(DayListActivity.this);

        binding = ActivityDetailsBinding.inflate(getLayoutInflater());

        // 注册一个监听器
        setExitSharedElementCallback(new DetailsSharedElementCallback());
        setContentView(binding.root);
        // Must be read before readIntentExtras runs, because that method uses it to decide whether
        // to colour the container.
        showColorful = MMKV.defaultMMKV().decodeBool("showColorful", false);

        // The size array ends up as the pager's width and height. In landscape it comes from the
        // display's real size with y first; if the first value is smaller, the two are swapped so
        // the larger one becomes the width.
        final boolean portrait = UiHelper.isPortrait(DayListActivity.this);
        int[] size;
        if (portrait) {
            size = UiHelper.getRealScreenSize(DayListActivity.this);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            Point outPoint = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(outPoint);
            size = new int[]{outPoint.y, outPoint.x};
        }
        ViewGroup.LayoutParams params = binding.viewpager.getLayoutParams();
        if (!portrait) {
            //翻转长宽
            if (size[0] < size[1]) {
                int conver = size[0];
                size[0] = size[1];
                size[1] = conver;
            }
        }
        // Worked case for a 2400x1080 landscape display: size becomes {1080, 2400} and is swapped
        // to {2400, 1080}, so the pager gets 2400 by 1080.
        params.width = size[0];
        params.height = size[1];
        // size[0] is overwritten with half the height, so in the example halfHeight = 540 and
        // pictureSize = 432. From here on size means {halfHeight, height}, both for the background
        // square and for the LayoutTask posted below.
        halfHeight = size[0] = (int) (size[1] * 0.5);
        pictureSize = (int) (halfHeight * 0.8f);
        binding.viewpager.setLayoutParams(params);
        textSize = size[0] * 0.12f;

        ViewGroup.LayoutParams params2 = binding.backgroundDay.getLayoutParams();
        // 80 dp converted to pixels; the background square's side is halfHeight minus this margin.
        int s = (int) UiHelper.dpToPx(this, 80);
        params2.width = size[0] - s;
        params2.height = size[0] - s;
        binding.backgroundDay.setLayoutParams(params2);

        // Runs 200 ms later with the adjusted size array and code 14, after this first layout pass
        // has been requested.
        handler.postDelayed(new LayoutTask(this, size, 14), 200);

        // readIntentExtras must come before setupPager, because setupPager ends in updateCounter
        // and updateDetails, which read day and position.
        readIntentExtras();
        setupPager();
        // The receiver gets this activity so it can act on the shown state, and onDestroy
        // unregisters it.
        dayReceiver = new ActionReceiver(this);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("DayListActivity");
        // From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
        // are not delivered to it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(dayReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dayReceiver, filter);
        }
        // Toolbar menu items go to DayMenuListener, and the navigation icon goes to
        // ActionClickListener with code 4.
        binding.toolBar.setOnMenuItemClickListener(new DayMenuListener(this));
        binding.toolBar.setNavigationOnClickListener(new ActionClickListener(this, 4));

        // The tip defaults to on. The fab shrinks to 0.9 scale, grows to 1.1 and rocks between -6
        // and 6 degrees, and every track ends back at scale 1 and rotation 0 so each one-second
        // cycle joins the next smoothly.
        if (MMKV.defaultMMKV().decodeBool("showListTips", true)) {
            PropertyValuesHolder shakeX;
            shakeX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
            );
            PropertyValuesHolder shakeY;
            shakeY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
            );

            PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0f, 0),
                    Keyframe.ofFloat(0.1f, -6),
                    Keyframe.ofFloat(0.2f, -6),
                    Keyframe.ofFloat(0.3f, 6),
                    Keyframe.ofFloat(0.4f, -6),
                    Keyframe.ofFloat(0.5f, 6),
                    Keyframe.ofFloat(0.6f, -6),
                    Keyframe.ofFloat(0.7f, 6),
                    Keyframe.ofFloat(0.8f, -6),
                    Keyframe.ofFloat(0.9f, 6),
                    Keyframe.ofFloat(1f, 0)
            );


            // Repeats without end until guideClick cancels it.
            tipAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.fab, shakeX, shakeY, rotate).setDuration(1000);
            tipAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tipAnimator.start();
        } else {
            binding.fab.setVisibility(View.GONE);
        }

        // Only tablets follow the sensor into landscape; every other device is locked to portrait.
        if (UiHelper.isTablet(DayListActivity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The back key closes the screen on key up and consumes the event; any other key returns false
     * without being passed to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

        }
        return false;
    }

    public void openBigEvent(View v) {
        Intent intent = new Intent(DayListActivity.this, BigEventActivity.class);
        // The current day goes across as a serializable extra, the same way readIntentExtras
        // receives it.
        intent.putExtra("day", day);
        startActivity(intent);
    }

    /**
     * When AppState.dayList is null, the method returns before any adapter exists and
     * updateCounter does not run, so the indicator and details stay unfilled.
     */
    public final void setupPager() {
        days = AppState.dayList;
        if (days == null) {
            return;
        }

        adapter = new DayAdapter();
        // Stable ids come from getItemId, which uses each day's createTime.
        adapter.setHasStableIds(true);
        binding.viewpager.setAdapter(adapter);
        // The pager jumps to the starting page without animation, and the page-change callback is
        // attached only after that jump.
        binding.viewpager.setCurrentItem(position, false);
        binding.viewpager.registerOnPageChangeCallback(new DayPageChangeCallback(this));

        // Keeps three pages on each side of the current one laid out ahead of time.
        binding.viewpager.setOffscreenPageLimit(3);

        // 获取 ViewPager2 的第一个子视图，即 RecyclerView
        View view = binding.viewpager.getChildAt(0);

        // 检查 view 是否是 RecyclerView 的实例
        if (view instanceof RecyclerView) {
            // 向下转型为 RecyclerView
            RecyclerView recyclerView = (RecyclerView) view;
            // Tunes the pager's internal RecyclerView: no overscroll glow, up to 300 detached item
            // views kept for reuse, and children allowed to draw outside their bounds.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(300);
            recyclerView.setClipChildren(false);
        }

        updateCounter();

    }

    /**
     * Toggles between the pager and the details layout with a 500 ms alpha fade. Calls made during
     * a fade return before layoutFlipped is touched, so the flag always matches the layout being
     * faded to.
     */
    public void changeLayout(View v) {
        if (animating) return;
        layoutFlipped = !layoutFlipped;
        if (layoutFlipped) {
            // Countdown days (type "0") show the extra text as well; it starts at alpha 0 and is
            // faded in only after the pager has disappeared.
            if (day.getType().equals("0")) {
                binding.textExtra.setVisibility(View.VISIBLE);
                binding.textExtra.setAlpha(0);
            }
            binding.layoutDetails.setVisibility(View.VISIBLE);
            ObjectAnimator o = ObjectAnimator.ofFloat(binding.viewpager, "alpha", 1f, 0.0f);
            o.setDuration(500);
            o.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The pager is made invisible only once fully transparent, so it no longer
                    // takes the taps meant for the details layout.
                    binding.viewpager.setVisibility(View.INVISIBLE);
                    if (day.getType().equals("0")) {
                        binding.progressbar.setProgress(0);
                        // The progress bar fills from 0 to the day's progress over a second. The
                        // text reads "就是今天" on the day itself; otherwise it shows the percentage,
                        // for example "已经过去42%" for a progress of 42.
                        ObjectAnimator.ofInt(binding.progressbar, "progress", 0, day.getProgress()).setDuration(1000).start();
                        if (day.isToday()) binding.textExtra.setText("就是今天");
                        else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("已经过去").append(day.getProgress()).append("%");
                            binding.textExtra.setText(sb.toString());
                        }
                        // Fades the text to 0.6 alpha, not fully opaque, over 300 ms.
                        QueryBuilder.animateProperty(binding.textExtra, "alpha", new float[]{0f, 0.6f}, 300);
                        binding.progressbar.setVisibility(View.VISIBLE);
                        binding.textExtra.setVisibility(View.VISIBLE);


                    }
                    animating = false;
                }
            });
            // Set just before start; the end listener clears it, so the guard covers exactly the
            // fade.
            animating = true;
            o.start();
        } else {
            ObjectAnimator o = ObjectAnimator.ofFloat(binding.viewpager, "alpha", 0f, 1f);
            o.setDuration(500);
            o.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.layoutDetails.setVisibility(View.INVISIBLE);
                    binding.progressbar.setVisibility(View.INVISIBLE);
                    animating = false;
                }
            });
            animating = true;
            o.start();
            // The pager was left invisible by the fade-out, so it is made visible right away while
            // its alpha starts at 0. The details views are hidden only when the fade-in ends.
            binding.viewpager.setVisibility(View.VISIBLE);
            binding.progressbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recreates only when the night-mode state differs from AppState.nightMode. The shared
        // flag is updated first, so the recreated activity finds it matching and does not recreate
        // again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            this.recreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks and removes the receiver registered in onCreate.
        if (timer != null) timer.cancel();
        unregisterReceiver(dayReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is only cancelled here and kept, so onResume can restart it.
        if (timer != null) timer.cancel();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (timer == null) {
            // 100000000 ms with 1000 ms ticks gives about 27.8 hours of ticks; onFinish does
            // nothing, so updates stop after that until the next onResume restarts the timer.
            timer = new CountDownTimer(100000000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Reads the day field on every tick, so once showCurrentPage switches days,
                    // the next tick shows the new day's figures.
                    day.initTimeDetails();
                    if (!firstTick) {
                        binding.dayNormal.setVisibility(View.INVISIBLE);
                        binding.hourNormal.setVisibility(View.INVISIBLE);
                        binding.minNormal.setVisibility(View.INVISIBLE);
                        binding.secondNormal.setVisibility(View.INVISIBLE);
                        binding.day.setVisibility(View.VISIBLE);
                        binding.hour.setVisibility(View.VISIBLE);
                        binding.min.setVisibility(View.VISIBLE);
                        binding.second.setVisibility(View.VISIBLE);
                    }
                    firstTick = false;
                    binding.day.animateText(day.getDay());
                    binding.hour.animateText(day.getHours());
                    binding.min.animateText(day.getMins());
                    binding.second.animateText(day.getSeconds());
                }

                @Override
                public void onFinish() {

                }
            };
        }

        // Cancelling before start lets a repeated onResume restart the countdown from its full
        // length without a second running copy.
        timer.cancel();
        timer.start();

    }

    /**
     * An opaque white colour, 0xffffffff, counts as no chosen colour and gives defaultColor; any
     * other value, including 0, is used as it is.
     */
    public final void updateColor() {
        if (day.getColor() != 0xffffffff) {
            themeColor = day.getColor();
        } else {
            themeColor = defaultColor;
        }
    }

    public final void updateCounter() {
        // With a single day the indicator is hidden; its text is still set, for example "1/1".
        if (days.size() == 1) {
            binding.textIndicator.setVisibility(View.INVISIBLE);
        }
        // Shows the one-based page over the total, for example "3/10" for position 2 in ten days.
        binding.textIndicator.setText((position + 1) + "/" + days.size());
        updateDetails();

    }

    /** Once the pager has settled after a removal, the page now shown becomes the current day. */
    public final void showCurrentPage() {
        // The position is taken from the pager itself, not from an argument, so it matches
        // whatever page the pager settled on.
        position = binding.viewpager.getCurrentItem();
        day = days.get(position);
        updateCounter();
        updateColor();
    }

    public final void readIntentExtras() {
        themeColor = defaultColor;

        // Stays -1 when the screen was not opened from a widget.
        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);

        // The "day" extra is required: getColor below dereferences it.
        day = (day) getIntent().getSerializableExtra("day");
        //跳转页面
        position = getIntent().getIntExtra("pos", 0);
        // Position 0 is treated the same as a missing "pos" extra.
        if (position == 0) hasPosition = false;
        else hasPosition = true;
        currentBox = (box) getIntent().getSerializableExtra("box");
        int color = day.getColor();
        // Uses the day's raw colour, so a white day gives a white container even though themeColor
        // then falls back to defaultColor.
        if (showColorful) binding.container.setBackgroundColor(color);
        updateColor();

    }

    /**
     * Fills the toolbar menu and the detail texts from the current day; callers must have set day
     * first. Type "0" is a countdown, "1" a birthday and "2" an anniversary, and any other type
     * leaves the creation and extra labels as they were.
     */
    public final void updateDetails() {

        if (day.isTop()) {
            binding.toolBar.getMenu().findItem(R.id.top_layout).setTitle("取消置顶");
        } else
            binding.toolBar.getMenu().findItem(R.id.top_layout).setTitle("置顶");
        // Generated rows (festival, periods) are no stored days: what reads or writes the stored day is not offered.
        for (int item : new int[]{R.id.top_layout, R.id.edit, R.id.linkAlbum, R.id.details, R.id.inbox, R.id.pickColor}) {
            binding.toolBar.getMenu().findItem(item).setVisible(day.getCreateMethod() == 0);
        }
        binding.title.setText(day.getTitle());
        // The state label reads "已到来" today, "已过" once the day has passed, and "还有" before it.
        if (day.isToday()) {
            binding.textState.setText("已到来");
            binding.date.setText(day.getTop_date() + " 今天");
        } else {
            binding.date.setText(day.getTop_date() + " " + DateUtils.weekdayName(day.getEndTime()));
            if (day.isPass()) binding.textState.setText("已过");
            else binding.textState.setText("还有");
        }
        long id = day.getLinkAlbum();
        // A positive link value marks a linked album, and the menu then offers to unlink it.
        if (id > 0) {
            binding.toolBar.getMenu().findItem(R.id.linkAlbum).setTitle("取消相册关联");
        } else binding.toolBar.getMenu().findItem(R.id.linkAlbum).setTitle("关联相册");

        //创建时间
        day.initTimeDetails();
        // Runs TaskRunnable code 6 after the details have been refreshed.
        handler.post(new TaskRunnable(this, 6));
        Calendar showCreateCalendar=Calendar.getInstance();
        // Stored days (createMethod 0) take their hour from the creation time; generated days take
        // it from their start time.
        if(day.getCreateMethod()==0){
            showCreateCalendar.setTimeInMillis(day.getCreateTime());
        }else  showCreateCalendar.setTimeInMillis(day.getStartTime());

        switch (day.getType()) {
            case "0":
                binding.textCreateLabel.setText("该倒数日添加于");
                binding.textExtra.setVisibility(View.GONE);
                // The creation text is the formatted date, a part-of-day word for the hour and the
                // hour itself followed by "时"; generated countdowns show their start time instead
                // of a creation time.
                if (day.getCreateMethod() == 0)
                    binding.textCreateTime.setText(DateUtils.format(day.getCreateTime(), DateUtils.chineseDateFormat) + " " + DateUtils.partOfDay(showCreateCalendar.get(Calendar.HOUR_OF_DAY)) + showCreateCalendar.get(Calendar.HOUR_OF_DAY) + "时");
                else binding.textCreateTime.setText(DateUtils.format(day.getStartTime(), DateUtils.chineseDateFormat) + " " + DateUtils.partOfDay(showCreateCalendar.get(Calendar.HOUR_OF_DAY)) + showCreateCalendar.get(Calendar.HOUR_OF_DAY) + "时");

                break;
            case "1":
                binding.textCreateLabel.setText("出生于");
                binding.textExtra.setVisibility(View.VISIBLE);
                String birth=null;
                if(day.isLunnerDate()){

                    // The lunar date text is read as four digits of year, two of month and two of
                    // day; for example "19900815" gives year 1990, month 8 and day 15.
                    int year=Integer.parseInt(day.getLunnerDate().substring(0,4));
                    int month=Integer.parseInt(day.getLunnerDate().substring(4,6));
                    int daytemp=Integer.parseInt(day.getLunnerDate().substring(6,8));
                    // The Calendar is set to July 1 of the birth year, which always falls after
                    // lunar new year, before building LunarDate; just the first two characters
                    // of its text are used.
                    Calendar calendar=Calendar.getInstance();
                    calendar.set(year,Calendar.JULY,1);
                    LunarDate lunarDate=new LunarDate(calendar);

                    // The month number indexes monthNames from zero, so month 8 reads
                    // monthNames[7].
                    birth=lunarDate.toString().substring(0,2)+"("+year+"年)"+LunarDate.monthNames[month-1]+"月"+LunarDate.dayName(daytemp);
                    }else birth=DateUtils.format(day.getEndTime(), DateUtils.chineseDateFormat);
                // Appends the whole days that have passed from getEndTimeX to now.
                binding.textCreateTime.setText(QueryBuilder.join(birth," 距今").append(DateUtils.toDays( System.currentTimeMillis()-day.getEndTimeX() )).append("天").toString());
                binding.textExtra.setText(day.getAnimal() + " " + day.getConstellation() + " " + day.getAge());
                break;
            case "2":
                binding.textExtra.setVisibility(View.GONE);
                binding.textCreateLabel.setText("该纪念日添加于");
                // Anniversaries always show the creation date, while the hour comes from
                // showCreateCalendar.
                binding.textCreateTime.setText(DateUtils.format(day.getCreateTime(), DateUtils.chineseDateFormat) + " " + DateUtils.partOfDay(showCreateCalendar.get(Calendar.HOUR_OF_DAY)) + showCreateCalendar.get(Calendar.HOUR_OF_DAY) + "时");
                break;
        }

    }

    /**
     * Shows one page per entry of days; the view type returned by each day decides between the
     * picture layout (0) and the emoji layout (any other value).
     */
    public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DayListActivity outer = DayListActivity.this;
        public Drawable starDrawable;

        public DayAdapter() {
            Typeface.createFromAsset(DayListActivity.this.getResources().getAssets(), "Mitype2019-70.ttf");
            // Template for the star badge shown on days linked to an album; each bind makes a new
            // drawable from it and tints that with the day's dark colour.
            starDrawable = getResources().getDrawable(R.drawable.background_star);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 绑定条目视图，缺少必需的视图时抛出异常
            int missingId = R.id.view21;
            // View type 0 inflates the picture layout; any other value inflates the emoji layout.
            if (viewType == 0) {
                View view = LayoutInflater.from(DayListActivity.this).inflate(R.layout.item_day_details, parent, false);
                ImageView icon = (ImageView) UiHelper.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    ImageView imageView = (ImageView) UiHelper.findChildViewById(view, R.id.imageView40);
                    if (imageView != null) {
                        // The root view fills two slots of the binding constructor.
                        ConstraintLayout root = (ConstraintLayout) view;
                        ConstraintLayout content = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.layout_content);
                        if (content != null) {
                            ConstraintLayout star = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.layout_star);
                            if (star != null) {
                                View starBackground = UiHelper.findChildViewById(view, R.id.view21);
                                if (starBackground != null) {
                                    ItemDayDetailsBinding b1 = new ItemDayDetailsBinding(root, icon, imageView, root, content, star, starBackground);
                                    return new DayViewHolder(b1);
                                }
                            } else {
                                missingId = R.id.layout_star;
                            }
                        } else {
                            missingId = R.id.layout_content;
                        }
                    } else {
                        missingId = R.id.imageView40;
                    }
                } else {
                    missingId = R.id.icon;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else {
                // The emoji layout checks the emoji TextView first, then the same views as the
                // picture layout.
                View view = LayoutInflater.from(DayListActivity.this).inflate(R.layout.item_day_details_emoji, parent, false);
                TextView emoji = (TextView) UiHelper.findChildViewById(view, R.id.emoji);
                if (emoji != null) {
                    View icon = UiHelper.findChildViewById(view, R.id.icon);
                    if (icon != null) {
                        ImageView imageView = (ImageView) UiHelper.findChildViewById(view, R.id.imageView40);
                        if (imageView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            ConstraintLayout content = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.layout_content);
                            if (content != null) {
                                ConstraintLayout star = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.layout_star);
                                if (star != null) {
                                    View starBackground = UiHelper.findChildViewById(view, R.id.view21);
                                    if (starBackground != null) {
                                        ItemDayDetailsEmojiBinding b = new ItemDayDetailsEmojiBinding(root, emoji, icon, imageView, root, content, star, starBackground);
                                        return new EmojiViewHolder(b);
                                    }
                                } else {
                                    missingId = R.id.layout_star;
                                }
                            } else {
                                missingId = R.id.layout_content;
                            }
                        } else {
                            missingId = R.id.imageView40;
                        }
                    } else {
                        missingId = R.id.icon;
                    }
                } else {
                    missingId = R.id.emoji;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Takes the holder's absolute adapter position, not the position argument, to pick the
            // day.
            int pos = holder.getAbsoluteAdapterPosition();
            day day = days.get(pos);
            if (holder instanceof EmojiViewHolder) {
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
                // Content is sized to a halfHeight square, so every page has the same square area
                // whatever its view type.
                ViewGroup.LayoutParams params = ((ConstraintLayout) emojiViewHolder.binding.contentLayout).getLayoutParams();
                params.width = halfHeight;
                params.height = halfHeight;
                ((ConstraintLayout) emojiViewHolder.binding.contentLayout).setLayoutParams(params);
                emojiViewHolder.binding.emoji.setText(day.getEmoji());
                emojiViewHolder.binding.emoji.setTextSize(textSize);
                if (EmojiSettings.useCustomFont)
                    emojiViewHolder.binding.emoji.setTypeface(EmojiSettings.typeface);

                //判断关联相册
                long linkAlbum = day.getLinkAlbum();
                // A positive link shows the star badge; a click there opens the gallery screen
                // with the album whose createtime equals the link value.
                if (linkAlbum > 0) {
                    Drawable b = starDrawable.getConstantState().newDrawable();
                    b.setTint(day.getColor_dark());
                    ((View) emojiViewHolder.binding.starBackground).setBackground(b);
                    emojiViewHolder.binding.starLayout.setVisibility(View.VISIBLE);
                    ((ConstraintLayout) emojiViewHolder.binding.starLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DayListActivity.this, galleryCircleActivity.class);
                            // When no album matches, the extra carries null.
                            album album = LitePal.where("createtime=" + day.getLinkAlbum()).findFirst(album.class);
                            intent.putExtra("day", album);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ConstraintLayout) emojiViewHolder.binding.starLayout).setOnClickListener(null);
                    // Clearing the listener and hiding the badge matters because holders are
                    // reused, and a view bound earlier to a linked day would otherwise keep both.
                    emojiViewHolder.binding.starLayout.setVisibility(View.INVISIBLE);
                }
                ((ConstraintLayout) emojiViewHolder.binding.actionView).setOnClickListener(new ActionClickListener(this, 5));
                ((ConstraintLayout) emojiViewHolder.binding.contentLayout).setOnClickListener(new DayLayoutClickListener(this, 1));
                ((ConstraintLayout) emojiViewHolder.binding.contentLayout).setOnLongClickListener(new ItemLongClickListener(this, emojiViewHolder, day, 1));
            } else {
                if (holder instanceof DayViewHolder) {

                    DayViewHolder dayViewHolder = (DayViewHolder) holder;
                    ViewGroup.LayoutParams params = ((ConstraintLayout) dayViewHolder.binding.contentLayout).getLayoutParams();

                    params.width = halfHeight;
                    params.height = halfHeight;
                    ((ConstraintLayout) dayViewHolder.binding.contentLayout).setLayoutParams(params);
                    // Loads the cut picture as a circle at pictureSize pixels; when
                    // application.app is true, only the source data is cached on disk, otherwise
                    // every form is.
                    Glide.with(DayListActivity.this).load(day.getPicture_cut()).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).apply(new RequestOptions().transform(new CircleCrop()))
                            .override(pictureSize)
                            .into((ImageView) dayViewHolder.binding.icon);
                    dayViewHolder.binding.actionView.setOnClickListener(new DispatchClickListener(this, 3));
                    //判断关联相册
                    if (day.getLinkAlbum() > 0) {
                        Drawable b = starDrawable.getConstantState().newDrawable();
                        b.setTint(day.getColor_dark());
                        ((View) dayViewHolder.binding.starBackground).setBackground(b);
                        dayViewHolder.binding.starLayout.setVisibility(View.VISIBLE);
                        ((ConstraintLayout) dayViewHolder.binding.starLayout).setOnClickListener(new ClickDispatcher(this, day, 2));
                    } else {
                        ((ConstraintLayout) dayViewHolder.binding.starLayout).setOnClickListener(null);
                        dayViewHolder.binding.starLayout.setVisibility(View.INVISIBLE);
                    }

                    ((ConstraintLayout) dayViewHolder.binding.contentLayout).setOnClickListener(new DayLayoutClickListener(this, 0));
                    ((ConstraintLayout) dayViewHolder.binding.contentLayout).setOnLongClickListener(new LongClickHandler(this, day, 0));

                }

            }

        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        @Override
        public long getItemId(int position) {
            // createTime is the stable id, so two days with the same createTime would get the same
            // id in the pager.
            return days.get(position).getCreateTime(); // 使用数据的唯一标识作为ID
        }

        @Override
        public int getItemViewType(int position) {
            // 0 selects the picture layout in onCreateViewHolder; any other value selects the
            // emoji layout.
            return days.get(position).getViewtype();
        }


        /**
         * Keeps the picture page's binding so onBindViewHolder can reach its views without looking
         * them up again.
         */
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public ItemDayDetailsBinding binding;

            public DayViewHolder(@NonNull ItemDayDetailsBinding b) {
                super(b.getRoot());
                this.binding = b;
            }
        }

        /**
         * Keeps the emoji page's binding, which has the emoji TextView on top of the views the
         * picture page has.
         */
        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ItemDayDetailsEmojiBinding binding;

            public EmojiViewHolder(@NonNull ItemDayDetailsEmojiBinding b) {
                super(b.root);
                this.binding = b;
            }
        }


    }
}
