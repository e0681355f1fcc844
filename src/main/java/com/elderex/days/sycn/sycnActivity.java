/*
 * Sync screen with three swipeable pages (data, media and backup), each inflated by hand and bound
 * into a ViewPager in onCreate. Every file-touching action (sycn, sycnMediaClick, uploadFile,
 * uploadAllFile) first checks MANAGE_EXTERNAL_STORAGE. When it is missing, a tips dialog is shown
 * whose listener requests it and whose callback calls the same method again. Network calls go
 * through HttpCallbackHolder and disk work runs on plain threads, with results returned by posting
 * runnables to the shared handler. The bindings and fields those helpers use are set in onCreate,
 * so none of them may run before it finishes.
 */
package com.elderex.days.sycn;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.account.UserVipUtils;
import app.album.SettingsRunnable;
import app.callbacks.ListenerCallback;
import app.callbacks.TaskRunnable;
import app.common.DateUtils;
import app.common.DialogHelper;
import app.common.PayDialog;
import app.common.ThemeColors;
import app.report.ThemeUtils;
import sync.ActionClickListener;
import sync.AlbumsCallback;
import sync.DaysCallback;
import sync.HeaderCallback;
import sync.OptionClickListener;
import sync.PageChangeListener;
import sync.RecordStatusRunnable;
import sync.RecordsCallback;
import sync.StatusRunnable;
import sync.SyncClickListener;
import sync.TypesCallback;
import app.ui.binding.ActivitySycnBinding;
import app.ui.binding.LayoutSycnBackupBinding;
import app.ui.binding.LayoutSycnMediaBinding;
import app.ui2.UiHelper;
import ui.UiUpdateRunnable;
import model.AlbumItem;
import com.lxj.xpopup.core.PopupInfo;
import http.HttpCallbackHolder;
import utils.FileUtils;
import state.AppState;
import busy.BusyHelper;
import helper.ColorListHelper;
import app.sync.SyncRunnable;
import layouts.ItemLabelBoxBinding;
import permission.PermissionHelper;
import calendar.LunarCalendar;
import launcher.ActivityLauncher;
import synctools.SyncHelper;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class sycnActivity extends BaseActivity {
    /**
     * Set in onCreate; the scanMedia thread queries MediaStore through it.
     */
    public ContentResolver contentResolver;
    public LayoutSycnMediaBinding mediaBinding;

    /**
     * Built during construction with this activity; the folder-scan permission classes launch
     * foldersChooseActivity through it with a ListenerCallback.
     */
    public final ActivityLauncher folderLauncher = new ActivityLauncher(this);
    public ItemLabelBoxBinding dataBinding;
    public ActivitySycnBinding binding;
    public LayoutSycnBackupBinding backupBinding;

    /**
     * Created on the thread that constructs the activity, the main thread, so runnables posted
     * from worker threads and network callbacks run where views may be touched.
     */
    public Handler handler = new Handler();
    public SyncHelper syncHelper;
    public int themeColor;
    /**
     * The latest upload confirm dialog; each upload call replaces it.
     */
    public DialogHelper uploadDialog;
    /**
     * Endless spin of the data-page cloud icon, created by sycn; it stays null until the first
     * sync, which is why onDestroy checks it.
     */
    public ObjectAnimator cloudAnimator;
    /**
     * The same for the media-page cloud icon, created by sycnMediaClick.
     */
    public ObjectAnimator mediaAnimator;
    /**
     * Progress dialog opened on the UI thread by uploadFile and uploadAllFile before their worker
     * threads start; each call replaces it.
     */
    public DialogHelper fileLoadingDialog;
    /**
     * Reset to 0 each time scanMedia begins.
     */
    public int scanCount = 0;
    /**
     * When true, scanMedia also shows its progress text on the data page's date label.
     */
    public boolean scanning = false;
    /**
     * Maps file name to absolute path. It is filled by scanDirectory and by the MediaStore pass in
     * scanMedia, and is never cleared in this class. Keys are bare names, so a.jpg found in two
     * folders keeps only the path written last.
     */
    public HashMap<String, String> filePathMap = new HashMap<>();
    public static final int FOLDER_REQUEST;

    static {
        FOLDER_REQUEST = 0;
    }

    /**
     * Adapter over a fixed list of already inflated views. Each page object is the view itself, so
     * creating a page adds that view to the container and destroying it only removes it, keeping
     * the view for reuse.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public List<View> pageViews;

        public ViewListPagerAdapter(List<View> views) {
            super();
            pageViews = views;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView(pageViews.get(arg1));
        }

        @Override
        public int getCount() {
            // Three in this activity: the data, media and backup pages.
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            arg0.addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Page objects are the views, so an identity comparison is enough.
            return arg0 == arg1;
        }
    }

    /**
     * Acts on the visible page. On the data page (index 0) it opens a bottom list of data kinds;
     * on any other page it offers to scan a chosen directory, for when the media library has not
     * refreshed.
     */
    public void menuClick(View v) {
        int currentItem = ((ViewPager) binding.viewPager).getCurrentItem();
        if (currentItem == 0) {
            ArrayList<AlbumItem> list = new ArrayList<>();
            AlbumItem allItem = new AlbumItem();
            allItem.title = "所有数据";
            allItem.key = "all";
            // The kinds are keyed, in order, all, days, records, albums and label. Each
            // ColorListHelper.addItem call takes the item just filled and returns the next one to
            // fill, and labelItem is appended with list.add.
            AlbumItem daysItem = ColorListHelper.addItem(list, allItem);
            daysItem.title = "日子数据";
            daysItem.key = "days";
            AlbumItem recordsItem = ColorListHelper.addItem(list, daysItem);
            recordsItem.title = "夕拾瞬间数据";
            recordsItem.key = "records";
            AlbumItem albumsItem = ColorListHelper.addItem(list, recordsItem);
            albumsItem.title = "夕拾本数据";
            albumsItem.key = "albums";
            AlbumItem labelItem = ColorListHelper.addItem(list, albumsItem);
            labelItem.key = "label";
            labelItem.title = "日子标签数据";
            list.add(labelItem);

            // The popup and its ListenerCallback receive the same list instance.
            BasePopupView iOSAlertIndexBottomPopupView = new bottomItemChooseDialog(this, new ListenerCallback(this, (ArrayList) list, 5), list);
            iOSAlertIndexBottomPopupView.d = new PopupInfo();
            iOSAlertIndexBottomPopupView.s();
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            // The same dialogHelper goes into ScanFolderPermissionListener so either button can
            // dismiss this dialog.
            dialogHelper.showConfirmDialogWithTint(
                    this,
                    Color.parseColor("#FDB04E"),
                    "指定目录扫描",
                    "如果手机媒体库没有及时刷新，您可以直接指定具体路径进行扫描\n\n详情查看使用帮助",
                    "浏览目录",
                    "取消",
                    new ScanFolderPermissionListener(this, dialogHelper)
            );
        }
    }

    /**
     * Looks up every required child of the main layout and the three page layouts in a fixed
     * order. On any null lookup, id, dataId or pageId ends up naming the view that was not found,
     * and control falls out of the nested ifs to the throw that reports that resource name. Only
     * when all views exist does it set the content view, build the pager and wire the buttons,
     * then return before any throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        // Inflated without a parent; the root must be a ConstraintLayout because the binding casts
        // it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_sycn, null, false);
        int id = R.id.button_add3;
        ImageView addButton = (ImageView) UiHelper.findChildViewById(inflate, R.id.button_add3);
        if (addButton != null) {
            id = R.id.button_back;
            ImageView backButton = (ImageView) UiHelper.findChildViewById(inflate, R.id.button_back);
            if (backButton != null) {
                id = R.id.button_menu;
                ImageView menuButton = (ImageView) UiHelper.findChildViewById(inflate, R.id.button_menu);
                if (menuButton != null) {
                    id = R.id.title_backup;
                    TextView backupTitle = (TextView) UiHelper.findChildViewById(inflate, R.id.title_backup);
                    if (backupTitle != null) {
                        id = R.id.title_data;
                        TextView dataTitle = (TextView) UiHelper.findChildViewById(inflate, R.id.title_data);
                        if (dataTitle != null) {
                            id = R.id.title_media;
                            TextView mediaTitle = (TextView) UiHelper.findChildViewById(inflate, R.id.title_media);
                            if (mediaTitle != null) {
                                id = R.id.viewpager;
                                ViewPager viewPager = (ViewPager) UiHelper.findChildViewById(inflate, R.id.viewpager);
                                if (viewPager != null) {
                                    binding = new ActivitySycnBinding((ConstraintLayout) inflate, addButton, backButton, menuButton,
                                            backupTitle, dataTitle, mediaTitle, viewPager);
                                    View dataView = getLayoutInflater().inflate(R.layout.layout_sycn_data, null, false);
                                    int dataId = R.id.button_sycn_data;
                                    MaterialButton syncDataButton = (MaterialButton) UiHelper.findChildViewById(dataView, R.id.button_sycn_data);
                                    if (syncDataButton != null) {
                                        dataId = R.id.button_upload;
                                        MaterialButton uploadButton = (MaterialButton) UiHelper.findChildViewById(dataView, R.id.button_upload);
                                        if (uploadButton != null) {
                                            dataId = R.id.date;
                                            TextView dateText = (TextView) UiHelper.findChildViewById(dataView, R.id.date);
                                            if (dateText != null) {
                                                dataId = R.id.icon;
                                                ImageView icon = (ImageView) UiHelper.findChildViewById(dataView, R.id.icon);
                                                if (icon != null) {
                                                    dataId = R.id.img_cloud;
                                                    ImageView cloudImage = (ImageView) UiHelper.findChildViewById(dataView, R.id.img_cloud);
                                                    if (cloudImage != null) {
                                                        this.dataBinding = new ItemLabelBoxBinding((ConstraintLayout) dataView,
                                                                syncDataButton, uploadButton, dateText, icon, cloudImage, 3);
                                                        View mediaView = getLayoutInflater().inflate(R.layout.layout_sycn_media, null, false);
                                                        int pageId = R.id.button_help;
                                                        MaterialButton helpButton = (MaterialButton) UiHelper.findChildViewById(mediaView, R.id.button_help);
                                                        if (helpButton != null) {
                                                            MaterialButton syncMediaButton = (MaterialButton) UiHelper.findChildViewById(mediaView, R.id.button_sycn_media);
                                                            if (syncMediaButton != null) {
                                                                TextView mediaDateText = (TextView) UiHelper.findChildViewById(mediaView, R.id.date_media);
                                                                if (mediaDateText != null) {
                                                                    ImageView fileIcon = (ImageView) UiHelper.findChildViewById(mediaView, R.id.icon_file);
                                                                    if (fileIcon != null) {
                                                                        ImageView mediaCloudImage = (ImageView) UiHelper.findChildViewById(mediaView, R.id.img_cloud_media);
                                                                        if (mediaCloudImage != null) {
                                                                            this.mediaBinding = new LayoutSycnMediaBinding((ConstraintLayout) mediaView,
                                                                                    helpButton, syncMediaButton, mediaDateText, fileIcon, mediaCloudImage, 1);
                                                                            View backupView = getLayoutInflater().inflate(R.layout.layout_sycn_backup, null, false);
                                                                            MaterialButton backupHelpButton = (MaterialButton) UiHelper.findChildViewById(backupView, R.id.button_help);
                                                                            if (backupHelpButton != null) {
                                                                                MaterialButton backupSyncButton = (MaterialButton) UiHelper.findChildViewById(backupView, R.id.button_sycn_media);
                                                                                if (backupSyncButton != null) {
                                                                                    pageId = R.id.date_media2;
                                                                                    TextView backupDateText = (TextView) UiHelper.findChildViewById(backupView, R.id.date_media2);
                                                                                    if (backupDateText != null) {
                                                                                        pageId = R.id.icon_file2;
                                                                                        ImageView backupFileIcon = (ImageView) UiHelper.findChildViewById(backupView, R.id.icon_file2);
                                                                                        if (backupFileIcon != null) {
                                                                                            this.backupBinding = new LayoutSycnBackupBinding((ConstraintLayout) backupView,
                                                                                                    backupHelpButton, backupSyncButton, backupDateText, backupFileIcon);
                                                                                            // Reached only once all three page bindings are
                                                                                            // complete, so a missing view fails before anything
                                                                                            // is shown.
                                                                                            setContentView(this.binding.rootView);

                                                                                            // themeColor tints the data page's sync button fill,
                                                                                            // the upload button's text and outline, and the
                                                                                            // cloud icon below.
                                                                                            themeColor = PayDialog.getIconColor();
                                                                                            syncHelper = new SyncHelper();
                                                                                            contentResolver = this.getContentResolver();
                                                                                            // Page order fixes the indices used elsewhere: 0 is
                                                                                            // data, 1 is media and 2 is backup. These match
                                                                                            // changeToData, changeToMedia, changeToBackup and
                                                                                            // the index test in menuClick.
                                                                                            ArrayList arrayList = new ArrayList();
                                                                                            arrayList.add(this.dataBinding.getRootView());
                                                                                            arrayList.add(this.mediaBinding.rootView);
                                                                                            arrayList.add(this.backupBinding.rootView);
                                                                                            ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(arrayList);
                                                                                            ((ViewPager) binding.viewPager).setAdapter(pagerAdapter);
                                                                                            ((ViewPager) this.binding.viewPager).addOnPageChangeListener(new PageChangeListener(this));
                                                                                            MaterialButton materialButton = (MaterialButton) dataBinding.syncDataButton;
                                                                                            materialButton.setBackgroundColor(this.themeColor);
                                                                                            MaterialButton materialButton2 = (MaterialButton) dataBinding.uploadButton;
                                                                                            materialButton2.setTextColor(this.themeColor);
                                                                                            MaterialButton materialButton3 = (MaterialButton) dataBinding.uploadButton;

                                                                                            int themeColor = this.themeColor;
                                                                                            materialButton3.setStrokeColor(ThemeColors.buildColorStateList(themeColor, themeColor, themeColor, themeColor));
                                                                                            Drawable drawable = this.getDrawable(R.drawable.ic_setting_cloud);
                                                                                            drawable.setTint(this.themeColor);
                                                                                            ((ImageView) dataBinding.icon).setImageDrawable(drawable);
                                                                                            // Both date labels are filled from MMKV before the
                                                                                            // user can tap anything.
                                                                                            updateSyncTimeLabel();
                                                                                            updateMediaSyncTimeLabel();
                                                                                            MaterialButton materialButton4 = (MaterialButton) mediaBinding.syncMediaButton;
                                                                                            // SyncClickListener, ActionClickListener and
                                                                                            // OptionClickListener are each bound to two buttons,
                                                                                            // told apart by the index 0 or 1 given here.
                                                                                            materialButton4.setOnClickListener(new SyncClickListener(this, 0));
                                                                                            mediaBinding.helpButton.setOnClickListener(new ActionClickListener(this, 0));
                                                                                            MaterialButton materialButton5 = (MaterialButton) dataBinding.syncDataButton;
                                                                                            materialButton5.setOnClickListener(new OptionClickListener(this, 0));
                                                                                            MaterialButton materialButton6 = (MaterialButton) dataBinding.uploadButton;
                                                                                            materialButton6.setOnClickListener(new SyncClickListener(this, 1));
                                                                                            backupBinding.helpButton.setOnClickListener(new ActionClickListener(this, 1));
                                                                                            backupBinding.syncButton.setOnClickListener(new OptionClickListener(this, 1));
                                                                                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                                                                            StrictMode.setVmPolicy(builder.build());
                                                                                            builder.detectFileUriExposure();
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    pageId = R.id.button_sycn_media;
                                                                                }
                                                                            }
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(backupView.getResources().getResourceName(pageId)));
                                                                        }
                                                                        pageId = R.id.img_cloud_media;
                                                                    } else {
                                                                        pageId = R.id.icon_file;
                                                                    }
                                                                } else {
                                                                    pageId = R.id.date_media;
                                                                }
                                                            } else {
                                                                pageId = R.id.button_sycn_media;
                                                            }
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(mediaView.getResources().getResourceName(pageId)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(dataView.getResources().getResourceName(dataId)));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Posts a status runnable to the UI thread first, then sends the uid to the types endpoint,
     * with TypesCallback handling the reply. The body is the literal text (uid,<uid>); for
     * example, uid 42 gives (uid,42). fetchAlbums, fetchHeader and fetchRecords follow the same
     * two steps with their own endpoint, status runnable and callback.
     */
    public static void fetchTypes(sycnActivity activity) {
        activity.handler.post(new StatusRunnable(activity, 1));
        HttpCallbackHolder.getInstance().post(
                "http://203.0.113.10:9090/days/user/getTypes",
                "(uid," + UserVipUtils.getUid() + ")",
                new TypesCallback(activity)
        );
    }

    /**
     * Same shape as fetchTypes, for the albums endpoint handled by AlbumsCallback.
     */
    public static void fetchAlbums(sycnActivity activity) {
        activity.handler.post(new StatusRunnable(activity, 2));
        HttpCallbackHolder.getInstance().post(
                "http://203.0.113.10:9090/days/user/getAlbums",
                "(uid," + UserVipUtils.getUid() + ")",
                new AlbumsCallback(activity)
        );
    }

    /**
     * Same shape, for the header endpoint handled by HeaderCallback.
     */
    public static void fetchHeader(sycnActivity activity) {
        activity.handler.post(new StatusRunnable(activity, 3));
        HttpCallbackHolder.getInstance().post(
                "http://203.0.113.10:9090/days/user/getHeader",
                "(uid," + UserVipUtils.getUid() + ")",
                new HeaderCallback(activity)
        );
    }

    /**
     * Same shape, but its status goes through RecordStatusRunnable and the records endpoint
     * replies to RecordsCallback.
     */
    public static void fetchRecords(sycnActivity activity) {
        activity.handler.post(new RecordStatusRunnable(activity, 0));
        HttpCallbackHolder.getInstance().post(
                "http://203.0.113.10:9090/days/records/getRecords",
                "(uid," + UserVipUtils.getUid() + ")",
                new RecordsCallback(activity)
        );
    }

    /**
     * Starts the data sync. Without the storage permission it shows a tips dialog and returns;
     * after a grant, SyncPermissionCallback calls sycn again with the same view and the check
     * passes. With the permission, the sync button is locked and greyed, the cloud icon starts
     * spinning, a status is posted, and the days list is requested, with DaysCallback handling the
     * reply.
     */
    public void sycn(View view) {

        if (!PermissionHelper.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showTipsDialogWithColor(
                    this,
                    "提示",
                    "日子封面图片同步需要存储权限，劳烦您授予权限",
                    "授权",
                    themeColor,
                    new SyncPermissionListener(this, dialogHelper, view)
            );
            return;
        }
        ((MaterialButton) dataBinding.syncDataButton).setEnabled(false);
        MaterialButton materialButton2 = (MaterialButton) dataBinding.syncDataButton;
        materialButton2.setText("正在同步");
        MaterialButton materialButton3 = (MaterialButton) dataBinding.syncDataButton;
        materialButton3.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.secondBackground, Color.BLACK));
        MaterialButton materialButton4 = (MaterialButton) dataBinding.syncDataButton;
        materialButton4.setTextColor(ThemeUtils.getThemeColor(this, R.attr.sub_text_Color, Color.BLACK));
        ImageView imageView = (ImageView) dataBinding.cloudImage;
        // Rotates from the current angle to that angle plus 360 (for example, 90 to 450), so a new
        // spin does not jump back to 0. With INFINITE repeats and a linear interpolator it turns
        // once every 2 seconds until cancelled.
        cloudAnimator = ObjectAnimator.ofFloat(imageView, "rotation", imageView.getRotation(), ((ImageView) dataBinding.cloudImage).getRotation() + 360.0f);
        cloudAnimator.setDuration(2000L);
        cloudAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        cloudAnimator.setInterpolator(new LinearInterpolator());
        cloudAnimator.start();
        handler.post(new StatusRunnable(this, 0));
        HttpCallbackHolder.getInstance().post(
                "http://203.0.113.10:9090/days/days/getDays",
                "(uid," + UserVipUtils.getUid() + ")",
                new DaysCallback(this)
        );
    }

    /**
     * Shows the last data-sync time from the MMKV key sycnTime. The default 0 means the key was
     * never written and gives the not-synced-yet text; any other value is formatted with
     * DateUtils.chineseDateTimeFormat.
     */
    public final void updateSyncTimeLabel() {
        long nTotalDays = MMKV.defaultMMKV().decodeLong("sycnTime", 0L);
        if (nTotalDays == 0L) {
            ((TextView) dataBinding.dateText).setText("还没同步过哦");
        } else {
            ((TextView) dataBinding.dateText).setText("上次同步:" + DateUtils.format(nTotalDays, DateUtils.chineseDateTimeFormat));
        }
    }

    /**
     * Static entry point through which code outside this class reaches the private upload.
     */
    public static void requestUpload(sycnActivity activity, View view) {
        activity.upload(view);
    }

    /**
     * Uploading requires UserVipUtils.isPlusActive to be true; otherwise only the pay dialog
     * appears. When it is true, the confirm dialog is kept in uploadDialog and names the current
     * username as the target account, and UploadConfirmListener handles its buttons.
     */
    private void upload(View view) {
        if (!UserVipUtils.isPlusActive()) {
            PayDialog.showPayDialog(this);
            return;
        }
        uploadDialog = new DialogHelper();
        uploadDialog.showConfirmDialogWithTint(
                this,
                PayDialog.getIconColor(),
                "提示",
                "是否将本机的朝花夕拾数据上传至" + UserVipUtils.getUsername() + "的云端?",
                "上传",
                "取消",
                new UploadConfirmListener(this)
        );
    }


    /**
     * Resets scanCount and shows the scanning text, then fills filePathMap on a worker thread. It
     * first records every file under AppState.rootDir, then every MediaStore external image whose
     * file still exists. A SettingsRunnable is posted between the two passes and a StatusRunnable
     * after the cursor is closed, so the second post runs with the map complete.
     */
    public final void scanMedia() {
        scanCount = 0;
        mediaBinding.mediaDateText.setText("正在扫描夕拾相册");
        if (scanning) {
            ((TextView) dataBinding.dateText).setText("正在扫描夕拾相册");
        }
        new Thread() {
            public static final int SCAN_ID = 0;

            @Override
            @SuppressLint({"Range"})
            public void run() {
                super.run();
                scanDirectory(new File(AppState.rootDir));
                handler.post(new SettingsRunnable(sycnActivity.this, 12));
                String[] project = new String[]{"_id", "_data", "_display_name", "date_modified"};
                Cursor cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        project,
                        null,
                        null,
                        "date_modified  desc"
                );
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        File file = new File(path);
                        // Rows whose file is gone from disk are skipped.
                        if (file.exists()) {
                            filePathMap.put(file.getName(), path);
                        }
                    }
                }
                // With a null cursor the MediaStore pass is skipped, and the final post still
                // happens.
                if (cursor != null) {
                    cursor.close();
                }
                handler.post(new StatusRunnable(sycnActivity.this, 5));
            }
        }.start();
    }

    /**
     * Usable from any thread: the message is handed to a UiUpdateRunnable on the handler's thread.
     */
    public static void showMessage(sycnActivity activity, String message) {
        activity.handler.post(new UiUpdateRunnable(activity, message, 11));
    }


    public void back(View view) {
        finish();
    }

    /**
     * Switches to the backup page (index 2), shows its title at full opacity and dims the other
     * two to 0.3. The menu button is hidden here and shown again by the other two switches.
     */
    public void changeToBackup(View view) {
        binding.menuButton.setVisibility(View.INVISIBLE);
        ((ViewPager) binding.viewPager).setCurrentItem(2);
        binding.dataTitle.setAlpha(0.3f);
        binding.mediaTitle.setAlpha(0.3f);
        binding.backupTitle.setAlpha(1f);
    }

    /**
     * Index 0, the data page; brings the menu button back.
     */
    public void changeToData(View view) {
        binding.menuButton.setVisibility(View.VISIBLE);
        ((ViewPager) binding.viewPager).setCurrentItem(0);
        binding.dataTitle.setAlpha(1f);
        binding.mediaTitle.setAlpha(0.3f);
        binding.backupTitle.setAlpha(0.3f);
    }

    /**
     * Index 1, the media page, where the menu offers the directory scan.
     */
    public void changeToMedia(View view) {
        binding.menuButton.setVisibility(View.VISIBLE);
        ((ViewPager) binding.viewPager).setCurrentItem(1);
        binding.dataTitle.setAlpha(0.3f);
        binding.mediaTitle.setAlpha(1f);
        binding.backupTitle.setAlpha(0.3f);
    }

    /**
     * Recreates only when the night-mode state actually changed. The new state is stored in
     * AppState.nightMode first, so the recreated activity and later checks compare against it.
     * Other configuration changes just go to super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    /**
     * Cancels the endless spins, which would otherwise keep running after the activity is gone;
     * each is null if its sync never started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
        }
        if (mediaAnimator != null) {
            mediaAnimator.cancel();
        }
    }

    /**
     * Depth-first walk that records every regular file below the given file by name into
     * filePathMap; a non-directory argument does nothing. Any entry that is not a regular file is
     * passed back in, so subdirectories are descended, while other entries fail the isDirectory
     * test and return.
     */
    public void scanDirectory(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // unreadable directories return null
            if (children == null) {
                return;
            }
            for (File file2 : children) {
                if (file2.isFile()) {
                    filePathMap.put(file2.getName(), file2.getAbsolutePath());
                } else {
                    scanDirectory(file2);
                }
            }
        }
    }


    /**
     * Starts the media sync, following the same pattern as sycn. Without storage permission, a
     * tips dialog routes through MediaSyncPermissionListener and its callback back here. With it,
     * the media button is locked and greyed, the media cloud spins, and scanMedia runs.
     */
    public void sycnMediaClick(View view) {
        if (!PermissionHelper.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showTipsDialogWithColor(
                    this,
                    "提示",
                    "媒体文件同步需要存储权限，劳烦您授予权限",
                    "授权",
                    Color.parseColor("#FDB04E"),
                    new MediaSyncPermissionListener(this, dialogHelper, view)
            );
            return;
        }
        ((MaterialButton) mediaBinding.syncMediaButton).setEnabled(false);
        ((MaterialButton) mediaBinding.syncMediaButton).setText("正在扫描");
        ((MaterialButton) mediaBinding.syncMediaButton).setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.secondBackground, Color.BLACK));
        ((MaterialButton) mediaBinding.syncMediaButton).setTextColor(ThemeUtils.getThemeColor(this, R.attr.sub_text_Color, Color.BLACK));
        // Same spin as in sycn, starting from the icon's current angle.
        mediaAnimator = ObjectAnimator.ofFloat((ImageView) this.mediaBinding.mediaCloudImage, "rotation", ((ImageView) mediaBinding.mediaCloudImage).getRotation(), ((ImageView) mediaBinding.mediaCloudImage).getRotation() + 360.0f);
        mediaAnimator.setDuration(2000L);
        mediaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mediaAnimator.setInterpolator(new LinearInterpolator());
        mediaAnimator.start();
        scanMedia();
    }

    /**
     * Same as updateSyncTimeLabel, but for the key sycnTimeMedia and the media page label.
     */
    public final void updateMediaSyncTimeLabel() {
        long nTotalDays = MMKV.defaultMMKV().decodeLong("sycnTimeMedia", 0L);
        if (nTotalDays == 0L) {
            mediaBinding.mediaDateText.setText("还没同步过哦");
        } else {
            mediaBinding.mediaDateText.setText("上次同步:" + DateUtils.format(nTotalDays, DateUtils.chineseDateTimeFormat));
        }
    }

    /**
     * Gathers the picture files that local rows point to and hands them on as file Uris. Without
     * storage permission it routes through AllFilesUploadPermissionListener and returns. With it,
     * the loading dialog is opened on the UI thread, and the LitePal queries and file checks run
     * on a worker thread, which posts the result to handler.
     */
    public void uploadAllFile(View view) {
        if (!PermissionHelper.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showTipsDialogWithColor(
                    this,
                    "提示",
                    "文件上传需要存储权限，劳烦您授予权限",
                    "授权",
                    Color.parseColor("#FDB04E"),
                    new AllFilesUploadPermissionListener(this, dialogHelper, view)
            );
            return;
        }

        fileLoadingDialog = new DialogHelper();
        fileLoadingDialog.showIndeterminateProgress(this, "上传文件", "正在读取需要上传的文件");

        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<File> list = new ArrayList<>();

                // 收集日子文件
                List<day> daysList = LitePal.where("color is not null").find(day.class);
                for (day day : daysList) {
                    // A path of 10 characters or fewer is skipped without touching the disk, and a
                    // longer one is kept only if the file exists. picture and picture_cut are
                    // tested separately, so a day can add zero, one or two files.
                    if (day.getPicture().length() > 10 && new File(day.getPicture()).exists()) {
                        list.add(new File(day.getPicture()));
                    }
                    if (day.getPicture_cut().length() > 10 && new File(day.getPicture_cut()).exists()) {
                        list.add(new File(day.getPicture_cut()));
                    }
                }

                // 收集相册文件
                List<album> albumList = LitePal.where("name is not null").find(album.class);
                for (album album : albumList) {
                    // Each album is posted to the UI thread before its cover is checked.
                    handler.post(new UiUpdateRunnable(sycnActivity.this, album, 13));
                    if (album.getPicture_cut().length() > 10 && new File(album.getPicture_cut()).exists()) {
                        list.add(new File(album.getPicture_cut()));
                    }
                }

                // 收集记录文件
                List<record_> recordList = LitePal.where("text is not null").find(record_.class);
                for (record_ record : recordList) {
                    // Only records whose picture text contains a slash are expanded.
                    // refreshPicPath runs before getPic is read, and each path is kept only if
                    // FileUtils.exists says so.
                    if (record.getPicture().contains("/")) {
                        record.refreshPicPath();
                        for (String picFile : record.getPic()) {
                            if (FileUtils.exists(picFile)) {
                                list.add(new File(picFile));
                            }
                        }
                    }
                }

                // With nothing collected, a SyncRunnable is posted instead and no upload task is
                // created.
                if (list.isEmpty()) {
                    handler.post(new SyncRunnable(sycnActivity.this, 4));
                    return;
                }

                // 过滤隐藏文件并转换为Uri
                ArrayList<Uri> uriList = new ArrayList<>();
                for (File file : list) {
                    // Names starting with a dot are dropped. The empty check above runs before
                    // this filter, so a list of only hidden files still posts an empty Uri list.
                    if (!file.getName().startsWith(".")) {
                        uriList.add(Uri.fromFile(file));
                    }
                }

                // The Uri list goes to TaskRunnable on the UI thread.
                handler.post(new TaskRunnable(sycnActivity.this, uriList, 24));
            }
        }.start();
    }

    /**
     * Lists the top-level entries of AppState.rootDir and AppState.syncDir for upload, using the
     * same permission routing as uploadAllFile through FileUploadPermissionListener. The worker
     * thread marks the activity busy and waits one second. It then posts a SyncRunnable when both
     * folders give no entries, or otherwise the Uri list to a TaskRunnable.
     */
    public void uploadFile(View view) {
        if (!PermissionHelper.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showTipsDialogWithColor(
                    this,
                    "提示",
                    "文件上传需要存储权限，劳烦您授予权限",
                    "授权",
                    Color.parseColor("#FDB04E"),
                    new FileUploadPermissionListener(this, dialogHelper, view)
            );
            return;
        }

        fileLoadingDialog = new DialogHelper();
        fileLoadingDialog.showIndeterminateProgress(this, "上传文件", "正在读取需要上传的文件");

        new Thread() {
            @Override
            public void run() {
                super.run();
                BusyHelper.setBusy(sycnActivity.this, true);

                try {
                    // An interrupt only prints its trace, and the listing goes ahead.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ArrayList<File> files = new ArrayList<>();

                // 收集主目录文件
                File[] mainFiles = new File(AppState.rootDir).listFiles();
                if (mainFiles != null) {
                    files.addAll(Arrays.asList(mainFiles));
                }

                // 收集辅助目录文件
                File[] auxFiles = new File(AppState.syncDir).listFiles();
                if (auxFiles != null) {
                    files.addAll(Arrays.asList(auxFiles));
                }

                if (files.isEmpty()) {
                    handler.post(new SyncRunnable(sycnActivity.this, 3));
                    return;
                }

                // 过滤隐藏文件并转换为Uri
                ArrayList<Uri> uriList = new ArrayList<>();
                for (File file : files) {
                    // Hidden names are dropped after the empty check, as in uploadAllFile.
                    if (!file.getName().startsWith(".")) {
                        uriList.add(Uri.fromFile(file));
                    }
                }

                handler.post(new TaskRunnable(sycnActivity.this, uriList, 23));
            }
        }.start();
    }

    /**
     * Opens the help page in urlBrowseActivity with the URL and title as extras, using a custom
     * enter animation and none for the leaving screen.
     */
    public void useHelp(View view) {
        Intent intent = new Intent(this, urlBrowseActivity.class);
        intent.putExtra("url", "https://support.qq.com/embed/phone/PRODUCT_ID/faqs/118096");
        intent.putExtra("title", "使用帮助");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

}
