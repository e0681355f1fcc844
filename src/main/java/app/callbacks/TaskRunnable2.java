/*
 * Runs one of many small jobs. The int code given to the constructor picks a branch in run(), and
 * that branch casts the stored target to the one type it expects. Branches range from lock-guarded
 * cleanup (clearing a dispatcher's scheduled task, closing a session, cancelling futures) and
 * emoji font metadata loading, to rebuilding list and pager screens, starting a music download and
 * sending a day-list broadcast. Any code outside 0 to 28 runs the poster-share branch. An instance
 * keeps only the code and the target, so running it again repeats the same branch.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.elderex.days.database.day;
import com.elderex.days.dayList.MusicListLoader;
import com.elderex.days.dayList.MusicPlaybackListener;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.daysCover.CoverDownloadFragment;
import com.elderex.days.festivals.FestivalListTask;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.FestivalSaveTask;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.myViews.NoScrollViewPager;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.setting.us.AppsDataCallback;
import com.elderex.days.share.PosterCardFragment;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import cover.CategoryLoader;
import cover.CoverCategory;
import cover.CoverTabListener;

import app.album.MainDispatchTask;
import app.album.QuoteCallback;
import app.listeners2.LocationItem;
import app.listeners2.PoiSearchCallback;
import app.report.ByteEncoder;
import app.ui.ChooseDayDialog;
import app.ui.DayMenu;
import app.ui.binding.CoverBinding;
import fontprovider.FontRequestMetadataLoader;
import app.aldenix.PictureMoveThread;
import app.aldenix.ShortcutPictureMoveThread;
import concurrent.CancelableFuture;
import days.listeners.ChooseMusicPreparedListener;
import download.DownloadTask;
import com.ixuea.android.downloader.callback.DownloadManager;
import fontprovider.FontQueryInfo;
import gallery.PagerChangeListener;
import gallery.PictureListLoader;
import app.blur.BitmapRenderer;
import core.error.CoreRuntimeException;
import mediasource.LoadingPeriod;
import mediasource.PeriodSource;
import playback.PlayerController;
import state.AppState;
import tracing.TraceSupport;
import typeface.TypefaceFactory;
import typeface.TypefaceUtils;
import ui.TaskRunnable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.litepal.LitePal;

public final class TaskRunnable2 implements Runnable {
    /**
     * Chooses the branch in run(); it is fixed at construction.
     */
    public final int taskType;
    /**
     * Whatever object the chosen branch needs; a branch casts it directly, so a target of the
     * wrong type throws ClassCastException when run() reaches that cast.
     */
    public final Object target;

    public TaskRunnable2(Object context, int i) {
        this.taskType = i;
        this.target = context;
    }

    /**
     * Loads the emoji font for a FontRequestMetadataLoader target and reports the outcome to the
     * loader's callback. Any Throwable from font lookup, typeface building or metadata parsing is
     * routed to onFailed, and cleanUp runs after either outcome.
     */
    private final void loadEmojiFonts() {
        FontRequestMetadataLoader loader =
                (FontRequestMetadataLoader) target;
        Object lock;
        lock = loader.mLock;
        // Returns early when no callback is registered. The check runs under the same lock that
        // guards the callback's use further down.
        synchronized (lock) {
            if (loader.mCallback == null) {
                return;
            }
        }
        try {
            FontQueryInfo fontInfo = loader.retrieveFontInfo();
            int resultCode = fontInfo.resultCode;
            // A result code of 2 first waits for the lock, then still fails the nonzero check
            // below and ends in onFailed. For example, code 2 produces the message "fetchFonts
            // result is not OK. (2)".
            if (resultCode == 2) {
                Object retryLock;
                retryLock = loader.mLock;
                // only waits until the lock is free
                synchronized (retryLock) {}
            }
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            try {
                int traceLevel = TraceSupport.level;
                // Sections are opened and closed in pairs. If MetadataRepo.create throws, the
                // inner catch closes the create section and the outer catch closes this one. If
                // the file or typeface is missing, only the outer catch runs, which closes this
                // one section.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.mFontProviderHelper;
                Context context = loader.mContext;
                Objects.requireNonNull(helper);
                FontQueryInfo[] fontInfos = {fontInfo};
                Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, null, fontInfos, 0);
                ByteBuffer buffer = TypefaceUtils.mapFile(loader.mContext, null, fontInfo.uri);
                // Both a typeface and a mapped buffer are needed to build the metadata. Either one
                // missing is treated as a failure, and the callback learns of it through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(typeface, buffer);
                } catch (Throwable createError) {
                    int innerTraceLevel = TraceSupport.level;
                    Trace.endSection();
                    throw createError;
                }
                // Closes the create section; the next endSection after the try closes the
                // buildTypeface section.
                Trace.endSection();
            } catch (Throwable buildError) {
                int traceLevel = TraceSupport.level;
                Trace.endSection();
                throw buildError;
            }
            Trace.endSection();
            // The callback is read again under the lock, so a callback cleared while fonts were
            // loading is not called.
            synchronized (loader.mLock) {
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable error) {
            synchronized (loader.mLock) {
                EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        // Counts entries in the loops of cases 15 and 25. It starts at 0 on every run, and each
        // run takes only one branch.
        int counter = 0;
        // Stays null, so the file-name choice in case 12 always falls back to the URL.
        String customName = null;
        switch (taskType) {
            case 0:
                {
                    // Clears scheduledTask and takes the pending replay under one lock. The replay
                    // is nulled before dispatch, so one run dispatches it at most once.
                    ReplayDispatcher dispatcher = (ReplayDispatcher) target;
                    synchronized (dispatcher.lock) {
                        dispatcher.scheduledTask = null;
                        ReplayEvent pendingReplay = dispatcher.pendingReplay;
                        if (pendingReplay != null) {
                            dispatcher.pendingReplay = null;
                            dispatcher.dispatch(pendingReplay);
                        }
                        return;
                    }
                }
            case 1:
                ((DeferredAction) target).perform();
                return;
            case 2:
                {
                    // cancel(true) follows the Future contract: the running task is interrupted if
                    // it has already started.
                    Future future = (CancelableFuture) target;
                    RequestOptions.Defaults defaults = RequestOptions.DEFAULT;
                    future.cancel(true);
                    return;
                }
            case 3:
                {
                    ((HandlerThread) target).quitSafely();
                    return;
                }
            case 4:
                {
                    // The closed flag is set only after close, release and onClosed all return. A
                    // second run therefore does nothing, but if one of the three calls throws, the
                    // flag stays false and a later run tries the whole sequence again.
                    ClosableSession session = (ClosableSession) target;
                    synchronized (session.lock) {
                        if (!session.closed) {
                            session.closeable.close();
                            session.resource.release();
                            session.listener.onClosed();
                            session.closed = true;
                        }
                        return;
                    }
                }
            case 5:
                {
                    ((FutureHolder) target).future.cancel(true);
                    return;
                }
            case 6:
                loadEmojiFonts();
                return;
            case 7:
                {
                    PlayerController controller = (PlayerController) target;
                    int mode = PlayerController.Constants.MODE;
                    controller.refresh();
                    return;
                }
            case 8:
                ((MediaCodec) target).start();
                return;
            case 9:
                {
                    LoadingPeriod period = (LoadingPeriod) target;
                    // A released period is skipped. For a live one, a null callback throws
                    // NullPointerException instead of being silently ignored.
                    if (!period.released) {
                        PeriodSource.Callback callback = period.callback;
                        Objects.requireNonNull(callback);
                        callback.onContinueLoading(period);
                    }
                    return;
                }
            case 10:
                {
                    com.google.android.exoplayer2.ui.c_2 controlView = (com.google.android.exoplayer2.ui.c_2) target;
                    int controlState = com.google.android.exoplayer2.ui.c_2.i0;
                    controlView.l();
                    return;
                }
            case 11:
                {
                    PicturePlayAudioActivity audioActivity = (PicturePlayAudioActivity) target;
                    audioActivity.I(audioActivity.F);
                    return;
                }
            case 12:
                {
                    // Plays the current day's music. It uses the local file when that file exists;
                    // otherwise it downloads the file to that local path and leaves playback to
                    // MusicPlaybackListener.
                    MusicListLoader loader = (MusicListLoader) target;
                    dayDetailsActivity activity = loader.activity;
                    // Without a playing track there is nothing to play, so the music view is
                    // hidden in the else branch.
                    if (activity.playingTrack != null) {
                        activity.mediaPlayer = new MediaPlayer();
                        loader.activity.mediaPlayer.setLooping(true);
                        if (new File(loader.activity.playingTrack.localPath()).exists()) {
                            // Any IOException from setDataSource or prepare hides the music view
                            // instead of crashing; the new player remains assigned to the
                            // activity.
                            try {
                                dayDetailsActivity detailsActivity = loader.activity;
                                detailsActivity.mediaPlayer.setDataSource(detailsActivity.playingTrack.localPath());
                                loader.activity.mediaPlayer.prepare();
                                loader.activity.mediaPlayer.setLooping(true);
                                loader.activity.mediaPlayer.setOnPreparedListener(new ChooseMusicPreparedListener(loader, 0));
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                loader.activity.showMusic(false);
                            }
                        } else {
                            // Creates the missing parent folders before the download manager
                            // writes the file into them.
                            if (!new File(loader.activity.playingTrack.localPath()).getParentFile().exists()) {
                                new File(loader.activity.playingTrack.localPath()).getParentFile().mkdirs();
                            }
                            String url = loader.activity.playingTrack.remoteUrl();
                            String path = loader.activity.playingTrack.localPath();
                            DownloadTask downloadTask = new DownloadTask();
                            // An empty URL throws CoreRuntimeException with code 0, and an empty
                            // path throws it with code 1, before the task reaches the manager.
                            if (TextUtils.isEmpty(url)) {
                                throw new CoreRuntimeException(0, "uri cannot be null.");
                            }
                            downloadTask.url = url;
                            if (TextUtils.isEmpty(path)) {
                                throw new CoreRuntimeException(1, "path cannot be null.");
                            }
                            downloadTask.savePath = path;
                            System.currentTimeMillis();
                            // isEmpty(null) is true, so the file name is always the URL.
                            downloadTask.fileName = TextUtils.isEmpty(null) ? url : customName;
                            downloadTask.listener = new MusicPlaybackListener(loader);
                            DownloadManager downloadManager = loader.activity.downloadManager;
                            // The task is added to the manager's list before start, so the list
                            // already holds it while the download runs.
                            downloadManager.tasks.add(downloadTask);
                            downloadManager.start(downloadTask);
                        }
                    } else {
                        activity.showMusic(false);
                    }
                    return;
                }
            case 13:
                {
                    CoverDownloadActivity activity = ((CategoryLoader) target).activity;
                    ((ViewPager2) activity.binding.viewPager).setOffscreenPageLimit(10);
                    ((ViewPager2) activity.binding.viewPager).setOrientation(0);
                    CoverDownloadActivity.CoverPagerAdapter pagerAdapter = activity.new CoverPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle());
                    ((ViewPager2) activity.binding.viewPager).setAdapter(pagerAdapter);
                    // One fragment per category, in list order, so page i matches
                    // categories.get(i) in the tab titles below.
                    for (CoverCategory category : activity.categories) {
                        CoverDownloadFragment fragment = new CoverDownloadFragment(category);
                        Bundle bundle = new Bundle();
                        // The category goes both into the arguments bundle, which Android keeps
                        // when the fragment is recreated, and into the field, which is used
                        // straight away.
                        bundle.putSerializable("category", category);
                        fragment.setArguments(bundle);
                        fragment.category = category;
                        fragment.callback = new CallbackAdapter(activity, 7);
                        activity.fragments.add(fragment);
                    }
                    // The adapter was attached before the fragments were added, so it must be told
                    // the data changed.
                    pagerAdapter.notifyDataSetChanged();
                    // One tab per category, titled with its name, kept in step with the pager.
                    new TabLayoutMediator((TabLayout) activity.binding.tabLayout, (ViewPager2) activity.binding.viewPager,
                            (tab, position) -> tab.setText(activity.categories.get(position).title)).attach();
                    ((TabLayout) activity.binding.tabLayout).addOnTabSelectedListener(new CoverTabListener(activity));
                    return;
                }
            case 14:
                {
                    DayMenu dayMenu = (DayMenu) target;
                    ((RecyclerView) dayMenu.binding.recyclerView).setLayoutManager(new LinearLayoutManager(dayMenu.context));
                    DayMenu.DayMenuAdapter menuAdapter = dayMenu.new DayMenuAdapter();
                    ((RecyclerView) dayMenu.binding.recyclerView).setAdapter(menuAdapter);
                    return;
                }
            case 15:
                {
                    ChooseDayDialog dialog = (ChooseDayDialog) target;
                    // The dialog's createtime value selects the query. 0 selects every normal day
                    // with a non-null type; 1, 2 and 3 select types '0', '1' and '2'; any other
                    // value matches that number as the label. For example, 1 gives "type='0' and
                    // status='normal'", and 7 gives label '7'.
                    int categoryType = (int) dialog.targetBox.getCreatetime();
                    dialog.days = (categoryType != 0
                            ? categoryType != 1
                            ? categoryType != 2
                            ? categoryType != 3
                            ? LitePal.where("label=?  and status='normal'", String.valueOf(dialog.targetBox.getCreatetime()))
                            : LitePal.where("type='2'  and status='normal'")
                            : LitePal.where("type='1'  and status='normal'")
                            : LitePal.where("type='0' and status='normal'")
                            : LitePal.where("type is not null and status='normal'")).find(day.class);
                    // Maps each day's id to its day object, so saved ids can be found without
                    // scanning the list.
                    HashMap dayMap = new HashMap<>();
                    for (int position = 0; position < dialog.days.size(); position++) {
                        dayMap.put(dialog.days.get(position).getId(), dialog.days.get(position));
                    }
                    MMKV mmkv;
                    String key;
                    // Single and multiple choice read different saved strings, so each kind keeps
                    // its own list of excluded days.
                    if (dialog.multiple) {
                        mmkv = MMKV.defaultMMKV();
                        key = "pic_widget_day";
                    } else {
                        mmkv = MMKV.defaultMMKV();
                        key = "no_pic_widget_day";
                    }
                    String savedWidgets = mmkv.decodeString(key, "");
                    if (savedWidgets != null && !savedWidgets.equals("")) {
                        // The saved string holds entries separated by "==", each shaped like
                        // "x:id". A day whose id appears after the colon is removed. For example,
                        // "a:5==b:9" removes days 5 and 9 when they are present. Empty pieces are
                        // skipped. An entry with no colon or a non-numeric id throws.
                        String[] entries = savedWidgets.split("==");
                        int length = entries.length;
                        for (; counter < length; counter++) {
                            String entry = entries[counter];
                            if (!entry.equals("")) {
                                String[] parts = entry.split(":");
                                if (dayMap.containsKey(Integer.parseInt(parts[1]))) {
                                    dialog.days.remove(dayMap.get(Integer.valueOf(Integer.parseInt(parts[1]))));
                                }
                            }
                        }
                    }
                    // The query and filtering run on this thread; the adapter and the empty view
                    // are updated through the dialog's handler. The empty view shows only when no
                    // days remain.
                    dialog.handler.post(() -> {
                        dialog.adapter.days = dialog.days;
                        dialog.adapter.notifyDataSetChanged();
                        dialog.binding.empty.setVisibility(dialog.days.isEmpty() ? View.VISIBLE : View.GONE);
                    });
                    return;
                }
            case 16:
                {
                    festivalDetailsActivity activity = (festivalDetailsActivity) target;
                    int mode = festivalDetailsActivity.MODE;
                    Objects.requireNonNull(activity);
                    // Loading is handed to a new FestivalLoadThread, so this branch returns at
                    // once.
                    new FestivalLoadThread(activity).start();
                    return;
                }
            case 17:
                {
                    FestivalSaveTask saveTask = (FestivalSaveTask) target;
                    Toast.makeText(saveTask.activity, "已保存到相册", Toast.LENGTH_SHORT).show();
                    // After the toast, the follow-up TaskRunnable with code 9 runs 300 ms later on
                    // the activity's handler.
                    saveTask.activity.handler.postDelayed(new TaskRunnable(saveTask, 9), 300L);
                    return;
                }
            case 18:
                {
                    FestivalListTask listTask = (FestivalListTask) target;
                    festivalsActivity activity = listTask.activity;
                    // A new adapter and a vertical layout manager replace any earlier ones, and
                    // the progress bar is hidden once the list is attached.
                    activity.adapter = activity.new FestivalAdapter();
                    LinearLayoutManager manager = new LinearLayoutManager(listTask.activity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((RecyclerViewAtViewPager2) listTask.activity.binding.recyclerView).setLayoutManager(manager);
                    festivalsActivity listActivity = listTask.activity;
                    ((RecyclerViewAtViewPager2) listActivity.binding.recyclerView).setAdapter(listActivity.adapter);
                    listTask.activity.binding.progressBar.setVisibility(ProgressBar.INVISIBLE);
                    festivalsActivity scrollActivity = listTask.activity;
                    // Restoring the saved scroll position is posted, so it runs after the new
                    // adapter has been laid out. This check must come before isFirstLoad is
                    // cleared below.
                    if (scrollActivity.lastPosition >= 0 && scrollActivity.isFirstLoad) {
                        scrollActivity.handler.post(() -> manager.scrollToPositionWithOffset(scrollActivity.lastPosition, 0));
                    }
                    festivalsActivity animatedActivity = listTask.activity;
                    // Only the first load fades the list in, over 1100 ms; clearing the flag means
                    // later reloads appear without the fade.
                    if (animatedActivity.isFirstLoad) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat((RecyclerViewAtViewPager2) animatedActivity.binding.recyclerView, "alpha",
                                new float[]{0.0F, 1.0F});
                        animator.setDuration(1100L);
                        animator.start();
                        listTask.activity.isFirstLoad = false;
                    }
                    return;
                }
            case 19:
                {
                    // Rebuilds the picture pager around the chosen position after the picture list
                    // has loaded.
                    PictureListLoader loader = (PictureListLoader) target;
                    galleryPicturesBrowseActivity activity = loader.activity;
                    SimpleDateFormat dateFormat = galleryPicturesBrowseActivity.DATE_FORMAT;
                    activity.refreshInfo();
                    galleryPicturesBrowseActivity browseActivity = loader.activity;
                    // isReady is set to false before a new adapter is created and attached.
                    browseActivity.isReady = false;
                    galleryPicturesBrowseActivity.GalleryPagerAdapter pagerAdapter = browseActivity.pagerAdapter = browseActivity.new GalleryPagerAdapter();
                    ((NoScrollViewPager) browseActivity.binding.viewPager).setAdapter(pagerAdapter);
                    ((NoScrollViewPager) browseActivity.binding.viewPager).setScroll(true);
                    ((NoScrollViewPager) browseActivity.binding.viewPager).setOffscreenPageLimit(1);
                    ((NoScrollViewPager) browseActivity.binding.viewPager).setCurrentItem(browseActivity.position, false);
                    ((NoScrollViewPager) browseActivity.binding.viewPager).addOnPageChangeListener(new PagerChangeListener(browseActivity));
                    // A colour value of 0 is fully transparent.
                    loader.activity.binding.backgroundLayout.setBackgroundColor(0);
                    return;
                }
            case 20:
                {
                    PoiSearchCallback searchCallback = (PoiSearchCallback) target;
                    SearchLocationActivity activity = searchCallback.activity;
                    // Any page other than the first sets the adapter's load state to 2 before the
                    // item list is replaced.
                    if (activity.page != 1) {
                        LocationAdapter adapter = activity.adapter;
                        Objects.requireNonNull(adapter);
                        adapter.setLoadState(2);
                    }
                    SearchLocationActivity resultActivity = searchCallback.activity;
                    LocationAdapter adapter = resultActivity.adapter;
                    List<LocationItem> locations = resultActivity.locationList;
                    // The adapter's items are replaced with the activity's whole location list
                    // rather than appended to, then the list is redrawn.
                    adapter.items.clear();
                    adapter.items.addAll(locations);
                    adapter.notifyDataSetChanged();
                    searchCallback.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                    // Unlike code 21, this branch also makes the result list visible.
                    searchCallback.activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            case 21:
                {
                    locationActivity.LocationSyncTask syncTask = (locationActivity.LocationSyncTask) target;
                    locationActivity activity = syncTask.activity;
                    // Same load-state step as code 20, for the other location screen.
                    if (activity.page != 1) {
                        LocationAdapter adapter = activity.adapter;
                        Objects.requireNonNull(adapter);
                        adapter.setLoadState(2);
                    }
                    locationActivity resultActivity = syncTask.activity;
                    LocationAdapter adapter = resultActivity.adapter;
                    List<LocationItem> locations = resultActivity.locationList;
                    adapter.items.clear();
                    adapter.items.addAll(locations);
                    adapter.notifyDataSetChanged();
                    syncTask.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
            case 22:
                {
                    PictureMoveThread moveThread = (PictureMoveThread) target;
                    // Closes the progress dialog before the record is saved, passing true to
                    // saveRecord.
                    moveThread.activity.dialogHelper.progressDialog.dismiss();
                    moveThread.activity.saveRecord(true);
                    return;
                }
            case 23:
                {
                    AldeNixActivity_shortcut activity = ((ShortcutPictureMoveThread) target).activity;
                    // Moves the progress dialog to the activity's current upload index.
                    activity.dialogHelper.progressDialog.setProgress(activity.uploadIndex);
                    return;
                }
            case 24:
                {
                    MainActivity activity = ((QuoteCallback) target).activity;
                    int mode = MainActivity.MODE;
                    activity.refreshQuote();
                    return;
                }
            case 25:
                {
                    // Sets up the main day list once its data is ready: layout manager, top bar,
                    // animations, toolbar, action button and a one-time broadcast.
                    MainActivity.MainLayoutTask layoutTask = (MainActivity.MainLayoutTask) target;
                    MainActivity activity = layoutTask.activity;
                    activity.layoutManager = new LinearLayoutManager(activity);
                    // Prefetching is on, and 10 items are prefetched when the list first lays out.
                    layoutTask.activity.layoutManager.setItemPrefetchEnabled(true);
                    MainActivity listActivity = layoutTask.activity;
                    LinearLayoutManager layoutManager = listActivity.layoutManager;
                    layoutManager.setInitialPrefetchItemCount(10);
                    listActivity.binding.recyclerView.setLayoutManager(layoutManager);
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutTask.activity.binding.topBar.getLayoutParams();
                    MainActivity headerActivity = layoutTask.activity;
                    layoutParams.height = headerActivity.topBarHeight;
                    headerActivity.binding.topBar.setLayoutParams(layoutParams);
                    layoutTask.activity.updateHeader();
                    // The layout animation from the bottom runs only when the "listAnimal" setting
                    // is true; it defaults to false.
                    if (MMKV.defaultMMKV().decodeBool("listAnimal", false)) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(layoutTask.activity,
                                R.anim.layout_animation_from_bottom);
                        layoutTask.activity.binding.recyclerView.setLayoutAnimation(controller);
                        layoutTask.activity.binding.recyclerView.scheduleLayoutAnimation();
                    }
                    MainActivity fadeActivity = layoutTask.activity;
                    // The fade-in runs only when the list has not been shown before. listShown is
                    // set just below, so later refreshes skip it.
                    if (!fadeActivity.listShown) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(fadeActivity.binding.recyclerView, "alpha",
                                new float[]{0.0F, 1.0F});
                        animator.setDuration(600L);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                    }
                    layoutTask.activity.dayAdapter.notifyDataSetChanged();
                    MainActivity shownActivity = layoutTask.activity;
                    shownActivity.listShown = true;
                    // Sets the top bar to topBarHeight again and moves it back to y 0 with full
                    // alpha, so the bar appears in its resting place once the list is shown.
                    ViewGroup.MarginLayoutParams topBarParams = (ConstraintLayout.LayoutParams) shownActivity.binding.topBar.getLayoutParams();
                    topBarParams.height = shownActivity.topBarHeight;
                    shownActivity.binding.topBar.setLayoutParams(topBarParams);
                    shownActivity.binding.topBar.setY(0.0F);
                    shownActivity.binding.topBarContent.setAlpha(1.0F);
                    shownActivity.binding.progressView.setVisibility(View.INVISIBLE);
                    // The toolbar gets the opposite of editMode.
                    shownActivity.updateToolbar(!shownActivity.editMode);
                    // The action button is shown only when it is hidden and the activity allows
                    // it.
                    if (!shownActivity.binding.actionButton.isShown() && shownActivity.showActionButton) {
                        shownActivity.binding.actionButton.show();
                    }
                    // The flag is cleared before sending, so each request sends only one
                    // broadcast. AppState.dayList is replaced with a new list, so this run's
                    // entries are the only ones in it.
                    if (shownActivity.pendingBroadcast) {
                        shownActivity.pendingBroadcast = false;
                        Intent intent = new Intent();
                        AppState.dayList = new ArrayList<>();
                        // collects the list days and sends their positions to the day list screen
                        for (day listDay : shownActivity.dayList) {
                            // Only item types 14 and 16 are shared. counter counts shared items,
                            // so "pos" is the index in AppState.dayList of a day with
                            // createTime 0. If several match, the last one wins; if none match,
                            // "pos" is not set.
                            if (listDay.getItemType() != 14 && listDay.getItemType() != 16) {
                                continue;
                            }
                            AppState.dayList.add(listDay);
                            if (listDay.getCreateTime() == 0L) {
                                intent.putExtra("pos", counter);
                            }
                            counter++;
                        }
                        // The receiver gets action 4 with the intent action "DayListActivity",
                        // plus "pos" when a matching day was found.
                        intent.putExtra("action", 4);
                        intent.setAction("DayListActivity");
                        shownActivity.sendBroadcast(intent);
                    }
                    return;
                }
            case 26:
                // Passes the dispatch task's result to the activity's static handler.
                MainActivity.handleDispatch(((MainDispatchTask) target).result);
                return;
            case 27:
                {
                    searchActivity activity = (searchActivity) target;
                    int mode = searchActivity.FLAG;
                    // Hands the search activity to ByteEncoder.handle.
                    ByteEncoder.handle(activity);
                    return;
                }
            case 28:
                {
                    AppsDataCallback portfolioCallback = (AppsDataCallback) target;
                    // Shown when the portfolio data fails to load; the loading bar is then hidden
                    // so it does not spin forever.
                    Toast.makeText(portfolioCallback.activity, "获取作品集失败", Toast.LENGTH_SHORT).show();
                    portfolioCallback.activity.binding.loadingBar.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                {
                    // Any code not listed above ends here, so the target must be a
                    // ShareBitmapTask.
                    PosterCardFragment.ShareBitmapTask shareTask = (PosterCardFragment.ShareBitmapTask) target;
                    // The fade starts before the bitmap is set, but both run on the same thread,
                    // so the rendered image is in place when the first frame is drawn.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shareTask.fragment.binding.coverBig2, "alpha", new float[]{0.0F, 1.0F});
                    objectAnimator.setDuration(400L);
                    objectAnimator.start();
                    ImageView previewImage = shareTask.fragment.binding.coverBig2;
                    BitmapRenderer renderer = BitmapRenderer.getInstance();
                    PosterCardFragment posterCardFragment = shareTask.fragment;
                    // Renders the capture view using the fragment's blur radius and initial scale,
                    // and shows the result in the preview image.
                    previewImage.setImageBitmap(renderer.render(posterCardFragment.binding.captureView, posterCardFragment.blurRadius, posterCardFragment.initialScale));
                    return;
                }
        }
    }
}
