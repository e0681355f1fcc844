/*
 * Implements many one-method listener interfaces in one class, so a single instance can stand in
 * for whichever listener a screen or camera helper needs. Each instance holds a target object and
 * an int kind, and each callback casts target to the type it expects. Only some callbacks read
 * kind to choose between target types. The chosen branch then edits that target's fields, views or
 * preferences directly. Nothing is shared between instances, and callbacks need no call order. The
 * caller must pair each callback with a matching target and kind, because a mismatch only fails as
 * a ClassCastException when the callback runs.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import android.app.Activity;
import com.elderex.days.database.pic_cover;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.daysCover.CoverDownloadFragment;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.FestivalListTask;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.days.share.PosterCardFragment;
import com.elderex.days.share.PosterFragment;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.tencent.mmkv.MMKV;

import app.account.UserVipUtils;
import camera.CameraRegistry;
import camera.ManagedSurface;
import chains.FutureChains;
import androidx.palette.graphics.Palette;
import app.common.DialogHelper;
import app.common.ThemeColors;
import concurrent.ObservableFuture;
import state.AppState;
import cover.CoverDownloadCallback;
import download.DownloadTask;
import events.EventSource;
import executors.ExecutorProvider;
import core.error.CoreRuntimeException;
import functions.BiCallback;
import futures.FutureBridge;
import gestures.OnViewTapListener;
import launcher.ActivityLauncher;
import app.listeners2.LocationItem;
import media.TimeAdjuster;
import media.TimeSource;
import app.days.ui.PicturePreviewAdapter;
import scroll.FastScroller;
import app.sync.SyncUtils;
import com.ixuea.android.downloader.callback.DownloadManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

import org.litepal.LitePal;

// 统一适配器：用 (kind,target) 路由，覆盖上列所有单抽象方法接口
public final class CallbackAdapter
        implements FutureBridge.Resolver,
        TimeSource.Adjuster,
        OnViewTapListener,
        com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelEditCallback,
        CoverDownloadFragment.CoverCallback,
        ActivityLauncher.Callback,
        EventSource.Handler,
        com.elderex.days.dialog.OnChooseListener, BiCallback, ActivityResultCallback, OnColorPickedListener,
        SpringBackLayout.OnSlideListener, NestedScrollView.OnScrollChangeListener,
        Palette.PaletteAsyncListener, WebdavDialog.DialogDismissListener, app.ui.DayAdapter.OnDayClickListener {

    /**
     * Only onResult (11, 12), onSlide (15), onItemChosen (9, 10), onDeinit (1, 2) and
     * onColorPicked (14) branch on kind, and any other value takes their default branch; all other
     * callbacks ignore it.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must be the one expected by the callback
     * that fires, and for some callbacks also by kind.
     */
    public final Object target;

    /**
     * Takes the arguments in the order (target, kind), the reverse of the field order.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // ========== 覆写 ==========

    @Override
    public void onResult(Object p, Object p1) {
        // Kind 11 takes a location pick for AldeNixActivity_shortcut, kind 12 the main screen's
        // gallery entry; every other kind treats target as MainActivity.MainDayAdapter.
        switch (kind) {
            case 11:
                AldeNixActivity_shortcut post = (AldeNixActivity_shortcut) target;
                // p is the result code boxed as an Integer, and p1 is the returned data Intent.
                Integer resultCode = (Integer) p;
                Intent ps = (Intent) p1;
                // With no data the method returns before re-enabling the post button.
                if (ps == null) {
                    return;
                }
                post.binding.postButton.setEnabled(true);
                // Only result code 101 carries a location; other codes leave the record and the
                // location UI untouched.
                if (resultCode == 101) {
                    LocationItem data = null;
                    data = (LocationItem) ps.getSerializableExtra("location");
                    // Choosing the "不显示位置" (do not show location) entry clears the location flag
                    // instead of storing an address.
                    if (!data.name.equals("不显示位置")) {
                        //选择地址后
                        post.record.setHasLocation_db(1);
                        // The label is the name alone when the city is empty, otherwise
                        // "city·name"; for example, city "Hangzhou" and name "West Lake" give
                        // "Hangzhou·West Lake".
                        post.record.setLocation(data.city.isEmpty() ? data.name : data.city + "·" + data.name);
                        if (!data.coordinates.equals("")) {
                            // Coordinates arrive as "longitude,latitude"; for example,
                            // "120.15,30.28" stores longitude 120.15 and latitude 30.28.
                            String[] split = data.coordinates.split(",");
                            String ln = split[0];
                            String la = split[1];
                            post.record.setLongitude(Double.parseDouble(ln));
                            post.record.setLatitude(Double.parseDouble(la));
                        }
                        // The address is province-city-district-detail, and the district is
                        // dropped when the city text already contains it;
                        // "Zhejiang","Hangzhou","Xihu","Road 1" gives "Zhejiang-Hangzhou-Xihu-Road
                        // 1", while a dropped district gives "Zhejiang-Hangzhou--Road 1".
                        String lastarea = data.province + "-" + data.city + "-";
                        if (!data.city.contains(data.district)) {
                            lastarea += data.district;
                        }
                        lastarea += "-" + data.detail;
                        post.record.setAddress(lastarea);
                        post.record.setCityName(data.city);
                    } else {
                        post.record.setHasLocation_db(0);
                    }
                    // Runs for both a real location and the no-location choice, so the UI always
                    // reflects the flag just set.
                    post.updateLocationUi();
                }
                break;
            case 12:
                // The gallery opened with the shared button (MMKV "albumAmin") has closed.
                ((MainActivity.GalleryEntryHolder) target).outer.loadAlbums();
                break;
            default:
                // The main list is refreshed only for registered users, whatever the result code.
                MainActivity.MainDayAdapter adapter = (MainActivity.MainDayAdapter) target;
                Integer resultCode1 = (Integer) p;
                Intent ps1 = (Intent) p1;
                if (UserVipUtils.isRegistered()) {
                    adapter.activity.refresh();
                }
                break;
        }
    }


    /**
     * Ignores kind; when the preview adapter has a callback, that callback must be an Activity,
     * and the swipe closes it through onBackPressed.
     */
    @Override
    public void onSwipeBack(View p, float p1, float p2) {
        if (((PicturePreviewAdapter) target).callback != null) {
            ((Activity) ((PicturePreviewAdapter) target).callback).onBackPressed();
        }
    }

    /**
     * kind 15 fades the DIY-day title bar and any other kind fades the storage-settings title bar
     * and title; a p1 of 0 does nothing in either case.
     */
    @Override
    public void onSlide(double scale, float p1) {
        switch (kind) {
            case 15:
                diyDayActivity diyDayActivity = (diyDayActivity) target;
                if (p1 == 0) {
                    return;
                }
                // The scale is multiplied by 5 and the exact values 1 and 5 are skipped; for
                // example, scale 0.1 gives 0.5 and a title alpha of 1 - 0.75 = 0.25, and above 1
                // the bar is fully hidden.
                float alphaMenu = (float) (5 * scale);
                if (alphaMenu == 1f || alphaMenu == 5f) {
                    return;
                }
                if (alphaMenu <= 1) {
                    diyDayActivity.binding.titleBar.setAlpha(1f - 1.5f * alphaMenu);
                } else {
                    diyDayActivity.binding.titleBar.setAlpha(0);
                }
                break;
            default:
                storageSettingActivity storageActivity = (storageSettingActivity) target;
                if (p1 == 0) {
                    return;
                }
                // A status above 50 suppresses the fade entirely.
                if (storageActivity.status > 50) {
                    return;
                }
                // Here the fade is twice as steep; for example, scale 0.05 gives 0.25 and an alpha
                // of 0.5, and scale 0.1 already reaches 0.
                float alphaMenu2 = (float) (5 * scale);
                if (alphaMenu2 == 1f || alphaMenu2 == 5f) {
                    return;
                }
                if (alphaMenu2 <= 1) {
                    storageActivity.binding.titleBar.setAlpha(1f - 2 * alphaMenu2);
                    storageActivity.binding.titleView.setAlpha(1f - 2 * alphaMenu2);
                } else {
                    storageActivity.binding.titleBar.setAlpha(0);
                    storageActivity.binding.titleView.setAlpha(0);
                }
                break;
        }
    }


    /**
     * Ignores kind and the result contents, but result must still be an ActivityResult for the
     * cast; albums are reloaded on every return.
     */
    @Override
    public void onActivityResult(Object result) {
        MainActivity activity = (MainActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        activity.loadAlbums();
    }


    @Override
    public void onItemChosen(int leftText, String p1) {
        switch (kind) {
            case 9:
                // The random-emoji dialog's pick goes to the emoji chooser.
                ((com.elderex.days.emoji.emojiChooseActivity.EmojiAdapter) target).activity.chooseEmoji(p1);
                break;
            case 10:
                // leftText is stored as the selected type even when it is not 0, 1 or 2, but then
                // the label text stays unchanged.
                festivalsActivity festivalsActivity = (festivalsActivity) target;
                festivalsActivity.selectedType = leftText;
                switch (leftText) {
                    case 0:
                        festivalsActivity.binding.typeLabel.setText("节日节气");
                        break;
                    case 1:
                        festivalsActivity.binding.typeLabel.setText("节日");
                        break;
                    case 2:
                        festivalsActivity.binding.typeLabel.setText("二十四节气");
                        break;
                }
                // The calendar is reset to now before a new FestivalListTask is started with the
                // activity.
                festivalsActivity.calendar = Calendar.getInstance();
                new FestivalListTask(festivalsActivity).start();
                break;
            default:
                // Only choice 0 toggles the today background, and any state other than VISIBLE,
                // including GONE, becomes VISIBLE.
                PosterFragment fragment = (PosterFragment) target;
                if (leftText == 0) {
                    int visibility = ((View) fragment.binding.todayBackground).getVisibility();
                    fragment.binding.todayBackground.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView p, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SettingActivity activity = ((SettingActivity) target);
        // Scroll deltas are summed into scrollDistance rather than read from scrollY, so the
        // header state depends on every delivered event.
        activity.scrollDistance += scrollY - oldScrollY;

        ObjectAnimator animator = null;
        // Past the threshold the large title is hidden on every event, but the header is shown
        // only once per crossing, guarded by headerShown.
        if (activity.scrollDistance > activity.titleThreshold) {
            activity.binding.largeTitle.setAlpha(0);
            if (activity.headerShown) {
                return;
            }

            // A running fade is cancelled so the new fade cannot fight it.
            if (activity.headerAnimator != null) {
                activity.headerAnimator.cancel();
            }
            // 显示背景
            activity.binding.toolbar.setAlpha(1f);
            activity.binding.toolbar.setVisibility(View.VISIBLE);
            activity.headerShown = true;

            // The toolbar background becomes opaque at once, and only its title text fades in.
            animator = ObjectAnimator.ofFloat((TextView) activity.binding.toolbarTitle, "alpha", 0f, 1f);

        } else {
            // The large title fades by scrollY, not scrollDistance; for example, threshold 200 and
            // scrollY 50 give an alpha of 0.75.
            float progress = (float) scrollY / activity.titleThreshold;
            activity.binding.largeTitle.setAlpha(1 - progress);

            if (!activity.headerShown) {
                return;
            }

            if (activity.headerAnimator != null) {
                activity.headerAnimator.cancel();
            }

            // 隐藏背景
            activity.headerShown = false;
            // The fade-out starts from the toolbar's current alpha, so it does not jump when it
            // interrupts a fade-in.
            animator = ObjectAnimator.ofFloat(activity.binding.toolbar, "alpha", activity.binding.toolbar.getAlpha(), 0f);

        }
        // The animator is kept on the activity so the next crossing can cancel it; each fade lasts
        // 200 ms.
        if (animator != null) {
            activity.headerAnimator = animator;
            activity.headerAnimator.setDuration(200);
            activity.headerAnimator.start();
        }
    }


    /**
     * kind 1 and 2 store the completer under the target's own lock and return a descriptive label;
     * any other kind hands completion of p to FutureChains.propagate from the target future.
     */
    @Override
    public Object onDeinit(FutureBridge.Completer p) {
        switch (kind) {
            case 1:
                CameraRegistry registry = (CameraRegistry) target;
                synchronized (registry.lock) {
                    registry.deinitCompleter = p;
                }
                return "CameraRepository-deinit";
            case 2:
                ManagedSurface surface = (ManagedSurface) target;
                synchronized (surface.lock) {
                    surface.terminationCompleter = p;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            default:
                ObservableFuture future = (ObservableFuture) target;
                // Uses the direct executor with no transform, so completion flows from future into
                // p on the completing thread.
                FutureChains.propagate(false, future, FutureChains.NO_TRANSFORM, p, ExecutorProvider.direct());
                return "nonCancellationPropagating[" + future + "]";
        }
    }


    /**
     * Ignores kind; the first colour of the pair derived from the palette becomes the poster
     * background, is stored on the fragment and applied, and the background view is then shown.
     */
    @Override
    public void onGenerated(Palette p) {
        PosterCardFragment.ShareBitmapTask task = (PosterCardFragment.ShareBitmapTask) target;
        int[] colorPair = ThemeColors.getColorPair(p);
        task.fragment.backgroundColor = colorPair[0];
        task.fragment.binding.background.setBackgroundColor(task.fragment.backgroundColor);
        task.fragment.binding.background.setVisibility(View.VISIBLE);
    }

    /**
     * An existing local file is returned at once; otherwise a stored cover with a usable local
     * path is reused, and only failing both does a download start.
     */
    public void onCoverPicked(pic_cover data) {
        CoverDownloadActivity cd = (CoverDownloadActivity) target;
        if (!new File(data.getLocalUrl()).exists()) {
            //本地没有
            List<pic_cover> find = LitePal.where("url=?", data.getLocalUrl()).find(pic_cover.class);
            boolean exists = false;
            String localUrl = "";
            for (pic_cover cover : find) {
                if (cover.getLocalUrl() == null) {
                    continue;
                }
                // The first row whose local path contains a "." counts as downloaded, and rows
                // with a null path are skipped.
                if (cover.getLocalUrl().contains(".")) {
                    exists = true;
                    localUrl = cover.getLocalUrl();
                    break;
                }
            }

            if (!exists) {
                String downUrl = data.getLocalUrl();
                // The remote URL is preferred when non-empty; otherwise the local path string is
                // used as the download source.
                if (data.getUrl() != null && !data.getUrl().isEmpty()) {
                    downUrl = data.getUrl();
                }

                // Files are named by the current time in milliseconds inside the cover directory.
                String path = AppState.coverDir + "pic_" + System.currentTimeMillis() + ".png";
                DownloadTask downloadTask = new DownloadTask();

                // An empty source throws with code 0; the path check after it cannot fire, since
                // the path always contains "pic_".
                if (TextUtils.isEmpty(downUrl)) {
                    throw new CoreRuntimeException(0, "uri cannot be null.");
                }
                downloadTask.url = downUrl;
                if (TextUtils.isEmpty(path)) {
                    throw new CoreRuntimeException(1, "path cannot be null.");
                }
                downloadTask.savePath = path;
                System.currentTimeMillis();
                // TextUtils.isEmpty(null) is true, so the file name is always the download URL.
                downloadTask.fileName = TextUtils.isEmpty(null) ? downUrl : null;

                DialogHelper progressDialog = new DialogHelper();
                progressDialog.showProgressDialog(cd, "下载服务", "正在下载封面至本地", 100);

                // The task is added to the manager's task list and given its listener before
                // start, and CoverDownloadCallback receives the activity, the dialog, the URL and
                // the task.
                DownloadManager dm = cd.downloadService;
                dm.tasks.add(downloadTask);
                String finalDownUrl = downUrl;
                downloadTask.listener = new CoverDownloadCallback(cd, progressDialog, finalDownUrl, downloadTask);
                dm.start(downloadTask);
                // Returning here skips finishing, so the activity stays open while the download
                // runs.
                return;
            } else {
                Intent intent2 = new Intent();
                intent2.putExtra("path", localUrl);
                // Result code 10 with a "path" extra carries the reused file back to the caller.
                cd.setResult(10, intent2);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", data.getLocalUrl());
            cd.setResult(10, intent);
        }
        // Finishes only on the two paths that already set a result.
        cd.FinishActivity(null);
    }

    /**
     * Returns true only while a thumb drag is active, and always false when the scroller is
     * disabled.
     */
    public boolean onTouch(Object event) {
        FastScroller scroller = (FastScroller) target;
        MotionEvent motionEvent = (MotionEvent) event;
        if (scroller.enabled) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            Rect rect = scroller.getTrackRect();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scroller.downX = x;
                    scroller.downY = y;
                    // A press counts only while the scroll bar is at least partly visible; bounds
                    // are compared in view coordinates after removing the container's scroll, with
                    // left/top inclusive and right/bottom exclusive.
                    if (scroller.scrollBar.getAlpha() > 0f) {
                        View scrollBar = scroller.scrollBar;
                        int scrollX = scroller.container.getScrollX();
                        int scrollY = scroller.container.getScrollY();
                        float downX = scroller.downX;
                        float downY = scroller.downY;
                        // 按下点是否落在滚动条上
                        boolean hit = downX >= ((float) (scrollBar.getLeft() - scrollX)) && downX < ((float) (scrollBar.getRight() - scrollX)) && downY >= ((float) (scrollBar.getTop() - scrollY)) && downY < ((float) (scrollBar.getBottom() - scrollY));
                        if (hit) {
                            scroller.dragStartY = y;
                            // Pressing the thumb keeps its offset, so the later drag moves it
                            // relative to where it was grabbed.
                            if (scroller.isInside(scroller.thumb, x, y)) {
                                scroller.dragStartOffset = scroller.thumbOffset;
                            } else {// 别的地方点一下，直接就跳过去了
                                // The thumb is centred on the finger; for example, y 300, track
                                // top 100 and thumb height 40 give a top of 180.
                                int targetTop = (int) (y - rect.top - scroller.thumbHeight / 2);
                                scroller.dragStartOffset = targetTop;
                                scroller.moveThumbTo(targetTop);
                            }
                            scroller.setDragging(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A press that landed on the bar without starting a drag still starts one once
                    // the finger moves more than touchSlop vertically.
                    if (!scroller.dragging && scroller.isInside(scroller.scrollBar, scroller.downX, scroller.downY)) {
                        if (Math.abs(y - scroller.downY) > scroller.touchSlop) { // 判断滑动距离超过临界值
                            if (!scroller.isInside(scroller.thumb, scroller.downX, scroller.downY)) {
                                scroller.dragStartY = y;
                                int targetTop = (int) (y - rect.top - scroller.thumbHeight / 2);
                                scroller.dragStartOffset = targetTop;
                                scroller.moveThumbTo(targetTop);
                            } else {
                                // The drag is anchored at the previous event's y, so the thumb
                                // does not jump by the slop distance already travelled.
                                scroller.dragStartY = scroller.lastY;
                                scroller.dragStartOffset = scroller.thumbOffset;
                            }
                            scroller.setDragging(true);
                        }
                    }
                    if (scroller.dragging) {
                        // For example, a start offset of 180, a start y of 300 and a current y of
                        // 340 move the thumb top to 220.
                        int targetTop = scroller.dragStartOffset + (int) (y - scroller.dragStartY);
                        scroller.moveThumbTo(targetTop);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scroller.setDragging(false);
                    break;
                default:
                    break;
            }
            // Updated on every event while enabled, and read by the slop branch above.
            scroller.lastY = y;
            return scroller.dragging;
        }
        return false;
    }

    @Override
    public void onColorPicked(Object p, int color) {
        // kind 14 saves the icon colour, applies it, broadcasts action 11 to the main screen,
        // marks the header for sync and uploads it; any other kind recolours the share card.
        switch (kind) {
            case 14:
                DiyFunctionsActivity activity = (DiyFunctionsActivity) target;
                MMKV.defaultMMKV().encode("IconColor", color);
                activity.applyIconColor();
                Intent intent = new Intent();
                intent.putExtra("action", 11);
                intent.setAction("MainActivity");
                activity.sendBroadcast(intent);
                MMKV.defaultMMKV().encode("headerSycn", true);
                SyncUtils.uploadHeader();
                break;
            default:
                shareActivity share = ((shareActivity) target);
                share.shareObject.pickerColor = color;
                share.cardFragment.setCardStyle(color);
                ((View) share.binding.background).setBackgroundColor(color);
                break;
        }
    }


    /**
     * Returns whatever the TimeAdjuster target makes of the timestamp.
     */
    @Override
    public long onTimestamp(long time) {
        return ((TimeAdjuster) target).adjustTime(time);
    }

    /**
     * Once the WebDAV dialog closes, the activity scans for redundant files.
     */
    @Override
    public void onDismiss() {
        ((webdavActivity) target).scanRedundantFiles();
    }

}
