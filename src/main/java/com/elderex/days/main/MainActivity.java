/*
 * Runs the main screen. onCreate wires the toolbar, header, buttons and three lists, and registers
 * a receiver for the "MainActivity" action; it then either shows the consent view or calls
 * afterWelcome. refresh() starts MainLayoutTask on a new thread, which joins loadNotice, loadDays
 * and the group titles into one row list and posts it to showRows; showRows swaps dayList and
 * notifies MainDayAdapter. loadAlbums takes the same worker-then-handler path for the albums, and
 * openAlbum and closeAlbum swap which list is visible. Settings are read from MMKV each time they
 * are used, so a refresh or a broadcast action picks up changes.
 */
package com.elderex.days.main;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dialog.viewTypeDialog;
import com.elderex.days.festivals.FestivalListTask;
import com.elderex.days.festivals.festival;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.setting.protectActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.BaseActivity;
import app.account.UserVipUtils;
import app.album.AlbumCreateCallback;
import app.album.AlbumLongClickListener;
import app.album.AlbumLongClickListener2;
import app.album.AlbumResultCallback;
import app.album.ClipboardLongClickListener;
import app.album.SpringBackListener;
import app.album.DayLongClickListener;
import app.album.DayTouchListener;
import app.album.DialogClickListener;
import app.album.FestivalMenuClickListener;
import app.album.MainActivityClickListener;
import app.album.ToolbarListener;
import app.callbacks.TaskRunnable;
import app.callbacks2.ViewClickListener;
import app.common.DialogHelper;
import app.drawable.DrawableUtils;
import app.common.PayDialog;
import app.days.ui.DispatchClickListener;
import app.days.ui.MultiClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.LongClickDispatcher;
import app.sync.SyncUtils;
import app.ui.binding.HistoryCardBinding;
import app.ui.binding.DayItemBinding;
import app.ui.binding.DayTodayBinding;
import holiday.FestivalData;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import launcher.ActivityLauncher;

/**
 * The launcher screen: the consent dialog on first start, then the days of the chosen label
 * sorted by MMKV "sort_days", with tip rows, the quote header, the albums ("夕拾本") and the menu.
 */
public class MainActivity extends BaseActivity {

    public static final int initFlag = 0;
    public static final int refreshFlag = 0;
    public static final int REQUEST_CODE = 0;
    public static final int MODE = 0;
    public static final int DEFAULT_FLAG = 0;

    /** Row types of the list. */
    public static final int TYPE_NOTICE = 4;
    /**
     * getItemViewType hands these values to RecyclerView as view types. onCreateViewHolder builds
     * an ItemHolder for TYPE_TODAY, a DayHolder for TYPE_DAY, and a TextHolder for the other
     * three.
     */
    public static final int TYPE_EMPTY = 15;
    public static final int TYPE_DAY = 14;
    public static final int TYPE_TODAY = 16;
    public static final int TYPE_TITLE = 12;

    /** Time titles of the day groups (day sortType 0 to 9), shown over each group while MMKV "timeTitleShow" is on. */
    public static final String[] TIME_TITLES = {"置顶", "7天内", "30天内", "90天内", "180天内", "360天内", "720天内", "720天以后", "纪念日", "已过去"};

    public ActivityMainBinding binding;
    /**
     * Bound to the main looper. The worker threads of MainLayoutTask and loadAlbums, and the
     * history response, post their results through it before touching views or adapter lists.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every launch in this class reloads the day list when the launched screen returns, whatever
     * its result code.
     */
    public final ActivityLauncher launcher = new ActivityLauncher(this);

    /** The rows shown: tip rows first, then the days. */
    public List<day> dayList = new ArrayList<>();
    /**
     * Replaced as a whole on the main thread by loadAlbums; AlbumAdapter reads it directly for its
     * count and rows.
     */
    public List<album> albums = new ArrayList<>();
    /** Label whose days are shown; createtime 0 shows all. */
    public box box;
    /** The tip row shown, or null. */
    public day noticeItem;
    public MainDayAdapter dayAdapter;
    public AlbumAdapter albumAdapter;
    public HistoryAdapter historyAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Icon colour from PayDialog. It is also sent as both colours to the life-progress screen.
     */
    public int themeColor;
    /** The list-mode dialog: the accent of the chosen row and the icons of its two rows. */
    public int accentColor;
    public Drawable iconDrawable;
    public Drawable accentIconDrawable;
    /** The days shown two to a row instead of one. */
    public boolean alternateMode;

    /**
     * True while the album list replaces the day list; the action button then creates an album
     * instead of a day.
     */
    public boolean albumOpen;
    /**
     * Set by the first showRows, so the fade-in plays only once per activity.
     */
    public boolean listShown;
    /**
     * While true, showRows hides menu group 0 of the toolbar.
     */
    public boolean editMode;
    /**
     * showRows shows the action button only while this is true.
     */
    public boolean showActionButton = true;
    public boolean pendingBroadcast;
    public boolean delayElapsed;
    public boolean resultPending;
    public boolean springEnabled = true;
    public int springScrollY;
    public int headerScrollY;
    public int baseHeight;
    public int extraHeight;
    public int topBarHeight;

    public String quoteResponse;
    /**
     * Concatenated in updateHeader, so a value still null there is printed as the text "null".
     */
    public String quoteContent;
    public String quoteOrigin;
    /** Today-in-history events, each "%%%{json}%%%", for the history card. */
    public String historyJson;

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    public BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        themeColor = PayDialog.getIconColor();
        accentColor = themeColor;
        iconDrawable = DrawableUtils.mutate(getDrawable(R.drawable.ic_toolbar_menu));
        accentIconDrawable = DrawableUtils.mutate(getDrawable(R.drawable.ic_toolbar_menu));
        // Must run before the lookup below, which expects a label with createtime 0; if none
        // existed, box would be null and getTitle would throw.
        createDefaultLabels();
        box = LitePal.where("createtime = ?", "0").findFirst(box.class);

        binding.toolbar.setTitle(R.string.app_name);
        binding.toolbar.setSubtitle(box.getTitle());
        binding.toolbar.inflateMenu(R.menu.menu_main);
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_menu);
        binding.toolbar.setNavigationOnClickListener(new MainActivityClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new ToolbarListener(this));
        binding.header.content.setOnClickListener(new DispatchClickListener(this, 14));
        binding.header.content.setOnLongClickListener(new app.album.ClipboardLongClickListener(this, 0));
        binding.header.layout.setOnClickListener(new ViewClickListener(new HeaderHolder(), 12));
        // A tap opens the records gallery; a long press switches between the days and the albums.
        binding.albumButton.setOnLongClickListener(new AlbumLongClickListener(this));
        binding.albumButton.setOnClickListener(new ViewClickListener(new GalleryEntryHolder(), 13));
        // In album mode the button asks for a new album name and returns early; otherwise it opens
        // the add-day screen.
        binding.actionButton.setOnClickListener(v -> {
            if (albumOpen) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showInputDialog(this, "新建夕拾本", "", "请输入名字", "新建", "取消", new String[0], "",
                        InputType.TYPE_CLASS_TEXT, new AlbumCreateCallback(this, dialogHelper));
                return;
            }
            Intent intent = new Intent(this, addDayActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("fromDestop", false);
            // The label's createtime is passed only when box.isDefault() is false.
            if (!box.isDefault()) {
                intent.putExtra("createtimeBox", box.getCreatetime());
            }
            launcher.launch(intent, (code, data) -> refresh());
        });

        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        dayAdapter = new MainDayAdapter();
        binding.recyclerView.setAdapter(dayAdapter);
        binding.springBackLayout.setSpringListener(new SpringBackListener(this));
        // 48 dp converted to pixels with the display density, e.g. 144 px at density 3.0.
        extraHeight = (int) (48 * getResources().getDisplayMetrics().density);
        applySettings();
        binding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        albumAdapter = new AlbumAdapter();
        binding.albumRecyclerView.setAdapter(albumAdapter);
        binding.historyView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter();
        binding.historyView.setAdapter(historyAdapter);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                box chosen = (box) intent.getSerializableExtra("box");
                // An intent that carries a box extra but no action (-1) still switches the shown
                // label, because -1 fails only the action 3 test below.
                int action = intent.getIntExtra("action", -1);
                // A deleted label (action 1) is not shown; if it was the one shown, all days are.
                if (chosen != null && action == 1) {
                    // For action 1, chosen becomes the all-days label if the deleted label was the
                    // one shown; otherwise it is null and the current label stays.
                    chosen = chosen.getCreatetime() == box.getCreatetime() ? LitePal.where("createtime = ?", "0").findFirst(box.class) : null;
                }
                // A renamed label (action 0: "id", "title") keeps its new title in the subtitle.
                if (action == 0 && intent.getLongExtra("id", -1) == box.getCreatetime()) {
                    box.setTitle(intent.getStringExtra("title"));
                    // Setting chosen to box lets the block below write the new title to the
                    // subtitle.
                    chosen = box;
                }
                // A label added (action 3, from the labels page or add-day's label sheet) is not shown by itself.
                if (chosen != null && action != 3) {
                    box = chosen;
                    binding.toolbar.setSubtitle(box.getTitle());
                }
                // Actions 8 and 9 also reload the albums, and 10 and 11 reapply the look settings;
                // refresh() runs for every broadcast.
                if (action == 8 || action == 9) {
                    loadAlbums();
                }
                if (action == 10 || action == 11) {
                    applySettings();
                }
                refresh();
            }
        };
        // The exported flag exists from API 33 on; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering this action.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("MainActivity"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("MainActivity"));
        }

        // While "wellcome" is unset or true, the consent view is shown and its click handler runs
        // at once; otherwise afterWelcome runs directly.
        if (MMKV.defaultMMKV().decodeBool("wellcome", true)) {
            binding.hideView.setVisibility(View.VISIBLE);
            new ClickDispatcher(this, binding.hideView, 9).onClick(binding.hideView);
        } else {
            afterWelcome();
        }
        protectActivity.askPattern(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; a receiver left registered keeps the destroyed
        // activity alive.
        unregisterReceiver(receiver);
    }

    /** The built-in labels: all days, countdowns, birthdays and memorial days. */
    private static void createDefaultLabels() {
        String[] titles = {"所有", "倒数日", "生日", "纪念日"};
        // Creates only the labels with createtime 0 to 3 that are missing, so repeated starts add
        // nothing. loadDays relies on labels 1 to 3 mapping to day types 0 to 2.
        for (int i = 0; i < titles.length; i++) {
            if (LitePal.where("createtime = ?", String.valueOf(i)).findFirst(box.class) == null) {
                new box(titles[i], i).save();
            }
        }
    }

    /** Runs once the consent is given (or was given before): loads the list and the quote. */
    public void afterWelcome() {
        refresh();
        loadAlbums();
        historyAdapter.load();
        // While the quote header is on, the same listener a header tap uses is run once to fetch
        // the first quote.
        if (MMKV.defaultMMKV().decodeBool("showOneWord", true)) {
            new DispatchClickListener(this, 14).onClick(binding.header.content);
        }
        // The start page: the day list, or the albums (夕拾本).
        if (!MMKV.defaultMMKV().decodeBool("default_start", true)) {
            openAlbum();
        }
    }

    /** What the animation and personalisation pages set (actions 10 and 11): spring, header line and cover. */
    public void applySettings() {
        springEnabled = MMKV.defaultMMKV().decodeBool("reboundAnim", true);
        binding.header.layout.setVisibility(MMKV.defaultMMKV().decodeBool("showOneWord", true) ? View.VISIBLE : View.GONE);
        // The literal "null" marks no custom header. Any other string is loaded by Glide as the
        // image source, with img_preview shown if loading fails.
        String header = MMKV.defaultMMKV().decodeString("header_img", "null");
        if (header.equals("null")) {
            binding.headerImageView.setImageResource(R.drawable.header);
        } else {
            Glide.with(this).load(header).error(R.drawable.img_preview).into(binding.headerImageView);
        }
        // Stored as a percent: the default 20 gives alpha 0.2. The float cast keeps a value such
        // as 35 from dividing to 0.
        binding.cover.setAlpha((float) MMKV.defaultMMKV().decodeInt("header_cover_percent", 20) / 100);
    }

    /** The today, this week, this month and this year rows (create methods 3 to 6) whose switches are on. */
    public static List<day> periodRows() {
        // keys, titles, methods and fields are parallel arrays; a period added at one index must
        // be added at the same index in all four.
        String[] keys = {"switch_day", "switch_week", "switch_month", "switch_year"};
        String[] titles = {"今天", "本周", "本月", "今年"};
        int[] methods = {day.TYPE_DAY, day.TYPE_WEEK, day.TYPE_MONTH, day.TYPE_YEAR};
        int[] fields = {Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        List<day> rows = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each switch defaults to on, so all four rows appear until one is turned off.
            if (!MMKV.defaultMMKV().decodeBool(keys[i], true)) {
                continue;
            }
            Calendar start = Calendar.getInstance();
            // Midnight today in the default time zone. Milliseconds are cleared on the next line
            // because this set() leaves them as they were.
            start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (methods[i] == day.TYPE_WEEK) {
                // Moves to the first day of the current week, as the Calendar's locale defines it.
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
            } else if (methods[i] == day.TYPE_MONTH) {
                start.set(Calendar.DAY_OF_MONTH, 1);
            } else if (methods[i] == day.TYPE_YEAR) {
                start.set(Calendar.DAY_OF_YEAR, 1);
            }
            Calendar end = (Calendar) start.clone();
            // The end is one period after the start, using the field at the same index; e.g. a
            // month row that starts on the 1st ends on the 1st of the next month.
            end.add(fields[i], 1);
            day row = new day();
            row.setTitle(titles[i]);
            row.setType("0");
            row.setCreateMethod(methods[i]);
            row.setCreateTime(-methods[i]); // -3 to -6: apart from each other and from real days' timestamps
            row.setStartTime(start.getTimeInMillis());
            row.setEndTime(end.getTimeInMillis());
            // Calendar.MONTH is zero-based, hence the +1; the parts are not zero-padded, so the
            // fourth month is written as 4.
            row.setEndTimeStr(end.get(Calendar.YEAR) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.DAY_OF_MONTH));
            rows.add(row);
        }
        return rows;
    }

    /** The next festival or solar term (create method 1), shown while MMKV "showFestival" is on. */
    public static day festivalRow() {
        FestivalListTask.ensureYears(Calendar.getInstance().get(Calendar.YEAR));
        festival next = FestivalData.getNextFestival();
        day row = new day();
        row.setTitle(next.getName());
        row.setType("0");
        row.setCreateMethod(1);
        // -1 keeps this row's create time apart from the period rows' -3 to -6.
        row.setCreateTime(-1);
        row.setStartTime(System.currentTimeMillis());
        row.setEndTime(next.getWeigh());
        row.setEndTimeStr(next.getYear() + "-" + next.getMonth() + "-" + next.getDay());
        return row;
    }

    /** Reloads the days of the current label and the tip rows, then shows them. */
    public void refresh() {
        // Each call starts its own thread. When calls overlap, each posts a full row list and the
        // last one posted is shown.
        new Thread(new MainLayoutTask(this)).start();
    }

    /** Days of the current label, with their display fields, sorted as MMKV "sort_days" says. */
    public List<day> loadDays() {
        List<day> days;
        // A null box counts as label 0, the all-days view.
        long label = box == null ? 0 : box.getCreatetime();
        // Label 0 shows every normal day. Labels 1 to 3 show the days whose type is the label
        // minus 1 (label 2 matches type "1"). Any other label matches its createtime against the
        // label column.
        if (label == 0) {
            days = LitePal.where("status = ?", "normal").find(day.class);
        } else if (label <= 3) {
            days = LitePal.where("status = ? and type = ?", "normal", String.valueOf(label - 1)).find(day.class);
        } else {
            days = LitePal.where("status = ? and label = ?", "normal", String.valueOf(label)).find(day.class);
        }
        // Only the all-days view gets the synthetic period and festival rows.
        if (label == 0) {
            days.addAll(periodRows());
            if (MMKV.defaultMMKV().decodeBool("showFestival", true)) {
                days.add(festivalRow());
            }
        }
        for (day d : days) {
            // Runs on every day, real or synthetic, before the sort below reads getSortType and
            // getWeight.
            d.initTimes();
            d.setItemType(d.isToday() ? TYPE_TODAY : TYPE_DAY);
        }
        if (MMKV.defaultMMKV().decodeInt("sort_days", 0) == 1) {
            // sort_days 1 puts the newest createTime first; Long.compare avoids the overflow that
            // subtracting longs can hit. Synthetic rows have negative create times, so they sink
            // to the end.
            Collections.sort(days, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        } else {
            // The default order groups rows by sortType, then sorts each group by the absolute
            // weight, so magnitude decides whatever the sign; e.g. weights 5 and -2 come out as
            // -2, then 5.
            Collections.sort(days, (a, b) -> a.getSortType() != b.getSortType()
                    ? Integer.compare(a.getSortType(), b.getSortType())
                    : Long.compare(Math.abs(a.getWeight()), Math.abs(b.getWeight())));
        }
        return days;
    }

    /** Titles of the tip rows, in the order they are offered. */
    public static final String[] TIPS = {"功能菜单", "夕拾本", "登录", "同步日子封面"};

    /** The MMKV switch of a tip row. */
    public static String tipKey(String title) {
        // Any title not listed, "同步日子封面" included, maps to showWebdavTips.
        switch (title) {
            case "功能菜单":
                return "showGuide";
            case "夕拾本":
                return "showAlbumTips";
            case "登录":
                return "showLoginTips";
            default:
                return "showWebdavTips";
        }
    }

    /** The first tip row still switched on and still useful, or null. */
    public day loadNotice() {
        for (String title : TIPS) {
            // A tip is skipped when its switch is off. The login tip is also skipped for a
            // registered user, and the cover-sync tip when the user is not registered or the web
            // user is valid. && binds tighter than ||, so each title test pairs only with its own
            // condition.
            if (!MMKV.defaultMMKV().decodeBool(tipKey(title), true)
                    || title.equals("登录") && UserVipUtils.isRegistered()
                    || title.equals("同步日子封面") && (!UserVipUtils.isRegistered() || UserVipUtils.isWebUserValid())) {
                continue;
            }
            // Only one tip row is ever built: the first title, in TIPS order, that passes the
            // tests above.
            day notice = new day();
            notice.setTitle(title);
            notice.setItemType(TYPE_NOTICE);
            return notice;
        }
        return null;
    }

    /** Loaded on a worker thread; the rows are shown on the main thread. */
    public static class MainLayoutTask implements Runnable {
        public final MainActivity activity;

        public MainLayoutTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            List<day> rows = new ArrayList<>();
            day notice = activity.loadNotice();
            if (notice != null) {
                rows.add(notice);
            }
            List<day> days = activity.loadDays();
            // first is 1 when a tip row was added and 0 otherwise; it is the index in rows where
            // the days begin.
            int first = rows.size();
            rows.addAll(days);
            // Group titles are added only under the grouped order (sort_days 0), since the
            // newest-first order has no sortType groups.
            if (MMKV.defaultMMKV().decodeBool("timeTitleShow", true) && MMKV.defaultMMKV().decodeInt("sort_days", 0) == 0) {
                // Walking backwards means each insert at first+i leaves the indexes of the days
                // still to visit unchanged. E.g. with a tip and sortTypes [0,0,2], the 30天内 title
                // goes in at 3, then the 置顶 title at 1, giving tip, 置顶, d0, d1, 30天内, d2.
                for (int i = days.size() - 1; i >= 0; i--) {
                    if (i == 0 || days.get(i).getSortType() != days.get(i - 1).getSortType()) {
                        day title = new day();
                        // getSortType indexes TIME_TITLES directly, so it has to stay within 0 to
                        // 9.
                        title.setTitle(TIME_TITLES[days.get(i).getSortType()]);
                        title.setItemType(TYPE_TITLE);
                        rows.add(first + i, title);
                    }
                }
            }
            // The empty row is appended after any tip row, so the tip still shows above it.
            if (days.isEmpty()) {
                day empty = new day();
                empty.setTitle("还没有日子，点击右下角添加");
                empty.setItemType(TYPE_EMPTY);
                rows.add(empty);
            }
            // notice travels with the rows so that noticeItem always matches the list shown.
            activity.handler.post(() -> activity.showRows(rows, notice));
        }
    }

    public void showRows(List<day> rows, day notice) {
        // The post can arrive after the activity is destroyed; the views are then left alone.
        if (isDestroyed()) {
            return;
        }
        // The list is replaced rather than changed in place, so the adapter only sees rows that
        // were fully built on the worker thread.
        dayList = rows;
        noticeItem = notice;
        dayAdapter.notifyDataSetChanged();
        if (!listShown) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.recyclerView, "alpha", 0.0f, 1.0f);
            animator.setDuration(600L);
            animator.start();
        }
        listShown = true;
        binding.progressView.setVisibility(View.INVISIBLE);
        // The toolbar menu shows whenever editMode is off.
        updateToolbar(!editMode);
        if (showActionButton) {
            binding.actionButton.show();
        }
    }

    public void loadAlbums() {
        new Thread(() -> {
            // Two passes over the newest-first list put pinned albums first, and each group keeps
            // its newest-first order.
            List<album> list = LitePal.order("createtime desc").find(album.class);
            List<album> sorted = new ArrayList<>();
            for (album a : list) {
                // Cover and picture count are refreshed here on the worker thread, before the
                // adapter reads them.
                a.refreshCoverAndPicNum();
                if (a.isTop()) {
                    sorted.add(a);
                }
            }
            for (album a : list) {
                if (!a.isTop()) {
                    sorted.add(a);
                }
            }
            handler.post(() -> {
                albums = sorted;
                albumAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    public void openAlbum() {
        albumOpen = true;
        binding.recyclerView.setVisibility(View.GONE);
        binding.albumRecyclerView.setVisibility(View.VISIBLE);
        // The album drawer slides in from the side unless MMKV "albumDrawer" turned it off.
        if (MMKV.defaultMMKV().decodeBool("albumDrawer", true)) {
            // Starts one screen width to the left and slides to 0 over 300 ms. getWidth is 0
            // before layout, so when afterWelcome opens the albums during onCreate, the slide
            // covers no distance.
            binding.albumRecyclerView.setTranslationX(-binding.root.getWidth());
            binding.albumRecyclerView.animate().translationX(0).setDuration(300L).start();
        }
        // A long press on the add button offers to organise all the albums' records.
        binding.actionButton.setOnLongClickListener(new ClipboardLongClickListener(albumAdapter, 1));
        binding.toolbar.setSubtitle("夕拾本");
        // Reloaded on every open, so pin changes and covers are current.
        loadAlbums();
    }

    public void closeAlbum() {
        albumOpen = false;
        binding.albumRecyclerView.setVisibility(View.GONE);
        // The long press is removed, so it works only in album mode.
        binding.actionButton.setOnLongClickListener(null);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Restores the label title that openAlbum replaced with "夕拾本".
        binding.toolbar.setSubtitle(box.getTitle());
    }

    /** Switches the day list to two days a row. */
    public void enableAlternateMode() {
        alternateMode = true;
        // The layoutManager field is replaced too, so later code that uses it sees the two-column
        // grid.
        layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /** Pins or unpins an album; pinned albums come first. */
    public void setAlbumTop(album a, boolean top) {
        a.setTop(top ? 1 : 0);
        if (!top) {
            // update() skips fields holding their default, so 0 is written by name.
            a.setToDefault("top");
        }
        // Marked for sync before the save; the upload and reload then follow, so the new pin order
        // shows.
        a.setNeed_sycn(1);
        a.update(a.getId());
        SyncUtils.uploadAlbumsInBackground();
        loadAlbums();
    }

    /** The menu of the other screens, opened from the navigation icon. */
    public void showMenuDialog(View view) {
        Dialog dialog = new AlertDialog.Builder(this).create();
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_main_menu, null, false);
        content.findViewById(R.id.button1).setOnClickListener(new DialogClickListener(this, dialog, 0));
        content.findViewById(R.id.inbox).setOnClickListener(new DialogClickListener(this, dialog, 1));
        content.findViewById(R.id.button2).setOnClickListener(new FestivalMenuClickListener(this, dialog, 0));
        content.findViewById(R.id.today).setOnClickListener(new FestivalMenuClickListener(this, dialog, 1));
        ((AlertDialog) dialog).setView(content);
        dialog.show();
    }

    /** The toolbar menu: gallery, search, date calculator, labels, sync, life progress and sort order. */
    public void handleMenuItem(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        if (id == R.id.ic_gallery) {
            intent = new Intent(this, galleryCircleActivity.class);
            intent.putExtra("loadAll", true);
        } else if (id == R.id.et_search) {
            intent = new Intent(this, searchActivity.class);
        } else if (id == R.id.ic_date) {
            intent = new Intent(this, dateCounterActivity.class);
        } else if (id == R.id.ic_edit) {
            intent = new Intent(this, editLabelsActivity.class);
        } else if (id == R.id.button_sycn_data) {
            intent = new Intent(this, sycnActivity.class);
        } else if (id == R.id.viewType) {
            // The list-mode dialog returns without the refresh the launched screens get.
            new viewTypeDialog(this).s();
            return;
        } else if (id == R.id.title_time) {
            // Without a stored birthday, the birth-date screen opens instead of the life-progress
            // screen.
            intent = new Intent(this, MMKV.defaultMMKV().decodeString("birthday", "").isEmpty() ? SetBirthActivity.class : timeLapsesActivity.class);
            intent.putExtra("cover", R.drawable.header);
            intent.putExtra("color", themeColor);
            intent.putExtra("color2", themeColor);
        } else {
            // Menu ids not listed here do nothing.
            return;
        }
        launcher.launch(intent, (code, data) -> refresh());
    }

    /** Shows the quote fetched by QuoteCallback. */
    public void updateHeader() {
        // A null quote field is printed as "null", since string concatenation turns null into that
        // text.
        binding.header.content.setText(formatTitle(this, quoteContent + "\n--- " + quoteOrigin));
    }

    /** The quote could not be fetched: say so; a tap on the header asks again. */
    public void refreshQuote() {
        binding.header.content.setText("一言获取失败，点击重试");
    }

    public void updateToolbar(boolean showMenu) {
        binding.toolbar.getMenu().setGroupVisible(0, showMenu);
    }

    /** A result handed to the main screen: the screen it names reloads its rows. */
    public static void handleDispatch(Object result) {
        // instanceof is false for null, so a null result or any other type is ignored.
        if (result instanceof MainActivity) {
            ((MainActivity) result).refresh();
        }
    }

    /** A title as shown on this screen: trimmed, and never null. */
    public static String formatTitle(MainActivity activity, String title) {
        // The activity argument plays no part; e.g. "  hi \n" becomes "hi".
        return title == null ? "" : title.trim();
    }

    /** Days of the main list rows, and the tip row. */
    public class MainDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainActivity activity = MainActivity.this;
        /**
         * Black at alpha 30 of 255, a light shade for rows whose isShowPressed is true.
         */
        public int pressedColor = Color.argb(30, 0, 0, 0);
        public int normalColor = Color.TRANSPARENT;

        /** A day row's edit screen has returned: the rows are reloaded when something changed. */
        public void onEditResult(int position, Integer resultCode, Intent data) {
            // Only a non-null result intent triggers the reload; position and resultCode are not
            // read.
            if (data != null) {
                refresh();
            }
        }

        /** Whether a day is one the day pager shows (days, not tip or empty rows). */
        public boolean matchesFilter(day d) {
            return d.getItemType() == TYPE_DAY || d.getItemType() == TYPE_TODAY;
        }

        @Override
        public int getItemViewType(int position) {
            // A row's item type doubles as its view type, so onCreateViewHolder can pick the
            // layout from it.
            return dayList.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return dayList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            if (viewType == TYPE_TODAY) {
                return new ItemHolder(DayTodayBinding.inflate(inflater, parent, false));
            }
            if (viewType == TYPE_DAY) {
                return new DayHolder(DayItemBinding.inflate(inflater, parent, false));
            }
            // TYPE_NOTICE, TYPE_EMPTY and TYPE_TITLE rows all use the platform one-line text
            // layout.
            return new TextHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            day d = dayList.get(position);
            if (holder instanceof DayHolder) {
                DayItemBinding b = ((DayHolder) holder).binding;
                ((TextView) b.title).setText(d.getTitle());
                b.date.setText(d.getDate_target());
                ((TextView) b.hasText).setText(d.getDay_str());
                b.day.setText(d.getDate_str());
                // The display switches are read from MMKV on every bind, so a refresh after
                // changing them is enough to apply them.
                b.date.setVisibility(MMKV.defaultMMKV().decodeBool("showDateTextView", true) ? View.VISIBLE : View.GONE);
                ((View) b.divider).setVisibility(MMKV.defaultMMKV().decodeBool("showDivider", false) ? View.VISIBLE : View.INVISIBLE);
                bindIcon(MainActivity.this, d, b.emoji, b.icon);
                // The background is set on every bind because holders are recycled; without this,
                // a pressed colour would stay on the next day shown in that holder.
                b.content.setBackgroundColor(d.isShowPressed() ? pressedColor : normalColor);
                b.content.setOnClickListener(new MultiClickListener(this, holder, d, 2));
                b.content.setOnLongClickListener(new DayLongClickListener(this, holder, d, position, 0));
                b.content.setOnTouchListener(new DayTouchListener(this, d, holder, 0));
            } else if (holder instanceof ItemHolder) {
                DayTodayBinding b = ((ItemHolder) holder).binding;
                ((TextView) b.title).setText(d.getTitle());
                b.date.setText(d.getDate_target());
                b.date.setVisibility(MMKV.defaultMMKV().decodeBool("showDateTextView", true) ? View.VISIBLE : View.GONE);
                ((View) b.divider).setVisibility(MMKV.defaultMMKV().decodeBool("showDivider", false) ? View.VISIBLE : View.INVISIBLE);
                bindIcon(MainActivity.this, d, (TextView) b.emoji, b.icon);
                b.content.setBackgroundColor(d.isShowPressed() ? pressedColor : normalColor);
                b.content.setOnClickListener(new MultiClickListener(this, holder, d, 3));
                b.content.setOnLongClickListener(new DayLongClickListener(this, holder, d, position, 1));
                b.content.setOnTouchListener(new DayTouchListener(this, d, holder, 1));
            } else {
                TextView text = (TextView) holder.itemView;
                text.setText(d.getTitle());
                // Only tip rows get handlers. Title and empty rows have theirs cleared, because a
                // recycled TextHolder may have served a tip before.
                if (d.getItemType() == TYPE_NOTICE) {
                    text.setOnClickListener(new ClickDispatcher(this, d, 10));
                    text.setOnLongClickListener(new LongClickDispatcher(this, d, 2));
                } else {
                    text.setOnClickListener(null);
                    text.setOnLongClickListener(null);
                }
            }
        }

        /** A day's emoji, or else its cover, in a row (the inbox rows show them the same way). */
        public static void bindIcon(Context context, day d, TextView emoji, android.widget.ImageView icon) {
            // Both views switch between VISIBLE and INVISIBLE rather than GONE, so the row keeps
            // the same layout either way.
            if (d.isHasEmoji_boolean()) {
                emoji.setText(d.getEmoji());
                emoji.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
            } else {
                emoji.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(d.getPicture_cut()).into(icon);
            }
        }

        /** A day row. */
        public class DayHolder extends RecyclerView.ViewHolder {
            public final DayItemBinding binding;

            public DayHolder(DayItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /** A row of a day that is today. */
        public class ItemHolder extends RecyclerView.ViewHolder {
            public final DayTodayBinding binding;

            public ItemHolder(DayTodayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /** A tip row or the empty row. */
        public class TextHolder extends RecyclerView.ViewHolder {
            public TextHolder(View view) {
                super(view);
            }
        }
    }

    /** The quote header: a tap opens the menu of the other screens (ViewClickListener kind 12). */
    public class HeaderHolder {
        public final MainActivity outer = MainActivity.this;
    }

    /** The entry to the records gallery (ViewClickListener kind 13). */
    public class GalleryEntryHolder {
        public final MainActivity outer = MainActivity.this;
    }

    /** The today-in-history card: today's events are kept in historyJson, TaskRunnable kind 20 shows the first. */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HttpCallbackHolder.HttpCallback {
        public final MainActivity activity = MainActivity.this;

        /** Asks for this month's events, {"MM":{"MMdd":[events]}}, as the today-in-history screen does. */
        public void load() {
            // %tm formats the current month as two digits, e.g. 03 for March; Locale.US keeps the
            // digits ASCII.
            HttpCallbackHolder.getInstance().get(String.format(Locale.US, "https://baike.baidu.com/cms/home/eventsOnHistory/%tm.json", Calendar.getInstance()), this);
        }

        @Override
        public void onFailure(HttpCall call, IOException e) {
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            Calendar today = Calendar.getInstance();
            try {
                // The month object is keyed "MM", and the day array inside it "MMdd", e.g. "03"
                // then "0314"; %1$ reuses the one Calendar argument for both fields.
                JSONArray events = new JSONObject(response.body.string()).getJSONObject(String.format(Locale.US, "%tm", today))
                        .getJSONArray(String.format(Locale.US, "%1$tm%1$td", today));
                // Every event is followed by %%% and the string also starts with one, so two
                // events give "%%%e1%%%e2%%%".
                StringBuilder json = new StringBuilder("%%%");
                for (int i = 0; i < events.length(); i++) {
                    json.append(events.getJSONObject(i)).append("%%%");
                }
                // An empty array posts nothing, so the card stays hidden.
                if (events.length() > 0) {
                    handler.post(() -> {
                        // Assigned on the main thread, where getItemCount reads it.
                        historyJson = json.toString();
                        notifyDataSetChanged();
                    });
                }
            } catch (JSONException e) {
                // No events for today: no card.
            }
        }

        @Override
        public int getItemCount() {
            // At most one card, shown once events for today have arrived.
            return historyJson == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HistoryCardBinding card = HistoryCardBinding.inflate(LayoutInflater.from(MainActivity.this), parent, false);
            // The binding is stored as the view's tag so onBindViewHolder can hand it to
            // TaskRunnable.
            card.getRoot().setTag(card);
            card.getRoot().setOnClickListener(v -> startActivity(new Intent(MainActivity.this, todayHistoryActivity.class)));
            return new RecyclerView.ViewHolder(card.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Posts the card update to the main handler, passing the binding taken from the tag.
            handler.post(new TaskRunnable(this, holder.itemView.getTag(), 20));
        }
    }

    /** The albums ("夕拾本"): a tap opens the album's records, a long press its menu. */
    public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainActivity activity = MainActivity.this;
        /** Opens a gallery of records; whatever it returns, the albums are reloaded. */
        public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new AlbumResultCallback(this, 0));

        /** Opens the gallery of the album to sort its records. */
        public void organizeAlbum(album a) {
            Intent intent = new Intent(MainActivity.this, galleryCircleActivity.class);
            intent.putExtra("day", a);
            galleryLauncher.launch(intent);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MainActivity.this).inflate(android.R.layout.activity_list_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            album a = albums.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(a.isTop() ? "📌 " + a.getName() : a.getName());
            // The cover shown: the album's own (set from its menu), else a picture of its records.
            Glide.with(MainActivity.this).load(a.getCover_album()).into((android.widget.ImageView) holder.itemView.findViewById(android.R.id.icon));
            // The album is captured on each bind, so a recycled row opens the album it now shows.
            holder.itemView.setOnClickListener(v -> organizeAlbum(a));
            holder.itemView.setOnLongClickListener(new AlbumLongClickListener2(this, a, position));
        }
    }
}
