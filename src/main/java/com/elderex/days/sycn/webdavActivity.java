/*
 * Drives a screen that keeps cover pictures in step with a fixed remote WebDAV folder. It offers
 * three flows: download-and-repair, removal of remote files no record uses, and upload of local
 * cut covers. Each flow passes a storage-permission gate and a WebDAV-login gate first. It then
 * fills a shared queue (sycnFiles or pendingUploadPaths) and drains it one entry per call, with
 * syncFiles, deleteNextFile or uploadNextFile taking the head each time. Results from network
 * callbacks and worker threads go back through mainHandler, and progressDialog is shared by all
 * flows to show progress and to be dismissed when a queue runs dry.
 */
package com.elderex.days.sycn;

import com.elderex.days.setting.ActionDispatcher;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.account.UserVipUtils;
import app.album.SettingsRunnable;
import app.callbacks.CallbackAdapter;
import app.callbacks.DayUtils;
import app.callbacks.DispatchCallback;
import app.callbacks.MessageRunnable;
import app.callbacks.TaskRunner;
import helper.ColorListHelper;
import app.color.ColorRunnable;
import app.common.DialogHelper;
import app.common.PayDialog;
import app.common.ThemeColors;
import callback.PermissionCallbacks;
import calendar.LunarCalendar;
import files.PictureFileHelper;
import launcher.ActivityLauncher;
import model.AlbumItem;
import permission.PermissionHelper;
import permission.PermissionListener;
import com.lxj.xpopup.core.PopupInfo;
import search.SearchCallback;
import search.StatusCallback;
import state.AppState;
import app.sync.WebdavDeleteCallback;
import app.sync.WebdavUploadCallback;
import app.task.StatusRunnable;
import app.ui.binding.WebdavBinding;
import app.ui2.UiHelper;
import utils.FileUtils;
import app.webdav.DavResource;
import ui.TaskRunnable;
import ui.ViewRetryListener;
import webdav.upload.WebdavClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class webdavActivity extends BaseActivity {


    /**
     * Replaced by a new instance at the start of each flow; the queue drainers dismiss its inner
     * progressDialog when their queue is empty.
     */
    public DialogHelper progressDialog;
    /**
     * Built in onCreate only when a valid WebDAV user exists, otherwise lazily by ensureClient
     * before the first remote call.
     */
    public WebdavClient webDavClient;
    /**
     * Work queue of remote entries: the full listing for a download, or only unreferenced files
     * for a clean-up; entries are taken from index 0.
     */
    public List<DavResource> sycnFiles;
    /**
     * Created during field initialisation on the thread that builds the activity, so posts from
     * worker threads and network callbacks run on that thread's looper.
     */
    public Handler mainHandler = new Handler();
    public boolean flag_findfiles;
    /**
     * Holds the number of remote files found by a listing; the upload flow reuses it as a running
     * progress counter in refreshStatus.
     */
    public int missing_nums;
    /**
     * Counts picture fields repaired by syncFiles; a record whose full and cut picture are both
     * fixed adds 2.
     */
    public int update_nums;
    public ContentResolver contentResolver;
    public WebdavBinding binding;
    public static final int NONE = 0;


    /**
     * Builds three bottom-sheet entries (verify account, scan unused files, help) and hands them
     * to bottomItemChooseDialog, with an ActionDispatcher on this activity as the selection
     * handler.
     */
    public void menuClick(View view) {
        ArrayList<AlbumItem> mItems = new ArrayList<>();
        AlbumItem item = new AlbumItem();
        item.title = "验证WebDav账号";
        AlbumItem item2 = ColorListHelper.addItem(mItems, item);
        item2.title = "扫描无用文件";
        AlbumItem item3 = ColorListHelper.addItem(mItems, item2);
        item3.title = "使用帮助";
        mItems.add(item3);
        // The entries go to the dialog in list order, so the order of the titles here fixes the
        // order of the choices.
        BasePopupView popupOptions = new bottomItemChooseDialog(this, new ActionDispatcher(this, 26), mItems);
        popupOptions.d = new PopupInfo();
        popupOptions
                .s();
    }


    public void back(View view) {
        finish();
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already held; otherwise it starts a request
     * and returns false, so each caller stops without waiting for the answer.
     */
    public final boolean checkStoragePermission() {
        List<String> permissions = new ArrayList<>();

        if (!PermissionHelper.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // The list is non-empty only when the single permission checked above is missing.
        if (!permissions.isEmpty()) {
            PermissionHelper helper = new PermissionHelper(this);
            helper.addPermissions(permissions);
            helper.request(PermissionCallbacks.DEFAULT_LISTENER);
            return false; // 权限未授予，等待权限回调
        }

        return true;
    }

    /**
     * Download flow: gate on MANAGE_EXTERNAL_STORAGE, then WRITE_EXTERNAL_STORAGE, then a valid
     * WebDAV user, and only then list the remote folder.
     */
    public void download(View view) {
        // 检查 MANAGE_EXTERNAL_STORAGE，再检查 WRITE_EXTERNAL_STORAGE
        if (!PermissionHelper.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            DialogHelper dialog = new DialogHelper();
            dialog.showTipsDialogWithColor(this, "提示", "同步封面需要存储权限，劳烦您授予权限", "授权", PayDialog.getIconColor(), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    dialog.dialog.dismiss();

                    PermissionHelper helper = new PermissionHelper(webdavActivity.this);
                    helper.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    helper.request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> grantedList, boolean isAll) {
                            if (isAll) {
                                // Starts the whole method again once every requested permission is
                                // granted, so the later gates are checked on the same path; the
                                // null view is fine because no branch reached from here reads it
                                // before the login gate.
                                download(null);
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                            if (isPermanentlyDenied) {
                                Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                PermissionHelper.openSettings(webdavActivity.this, deniedList);
                            } else {
                                Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void cancel() {
                    dialog.dialog.dismiss();
                }
            });
            return;
        }

        // Reached only when MANAGE_EXTERNAL_STORAGE is already held; a false result means a
        // request is under way and the user has to start the flow again.
        if (!checkStoragePermission()) {
            return; // 权限未授予，等待权限回调
        }
        if (!UserVipUtils.isWebUserValid()) {
            // The login dialog gets a ViewRetryListener built with this view, so a retry after
            // login can go back to this flow.
            WebdavDialog.showDialog(this, new ViewRetryListener(this, view));
            return;
        } else {
            //同步本地操作
            ensureClient();
            // A fresh helper per run, so the drain steps of this flow dismiss the dialog shown
            // here.
            progressDialog = new DialogHelper();
            progressDialog.showIndeterminateProgress(this, "获取文件", "正在读取WebDav的文件列表");

            webDavClient.listFiles("朝花夕拾", new SearchCallback() {
                @Override
                public void onResults(List<DavResource> files) {

                    // The full listing, directories included, becomes the queue; syncFiles later
                    // skips directory entries one at a time.
                    sycnFiles = files;

                    flag_findfiles = false;
                    missing_nums = 0;
                    // Only non-directory entries are counted, e.g. one folder plus three pictures
                    // gives missing_nums 3 and flag_findfiles true.
                    for (DavResource file : files) {
                        if (!file.isDirectory()) {
                            flag_findfiles = true;
                            missing_nums++;
                        }
                    }
                    boolean find = flag_findfiles;
                    // The result is handed to the main thread through mainHandler rather than
                    // acted on inside the callback.
                    mainHandler.post(new StatusRunnable(webdavActivity.this, find, 2));
                }

                @Override
                public void onError(String error) {
                    mainHandler.post(new SettingsRunnable(webdavActivity.this, 17));
                }

            });
        }
    }


    /**
     * One step per call: while the queue has entries it fetches or skips the head and removes it;
     * once the queue is empty it repairs local picture paths on a worker thread.
     */
    public final void syncFiles() {
        // The empty queue marks the end of the file transfers, so the listing dialog is swapped
        // for a media-refresh dialog.
        if (sycnFiles.isEmpty()) {
            progressDialog.progressDialog.dismiss();
            progressDialog.showIndeterminateProgress(this, "同步", "正在刷新媒体库");
            contentResolver = getContentResolver();
            update_nums = 0;
            new Thread() {
                @SuppressLint("Range")
                @Override
                public void run() {
                    super.run();


                    // 递归收集本地所有文件
                    collectFiles(new File(AppState.rootDir));

                    // Adds every image the media store knows about to map, keyed by file name,
                    // next to the files collectFiles found under the app root.
                    Cursor imageCursor = null;
                    String[] columns = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED}; // 查询的列
                    String selection = null; // 查询条件
                    String[] selectionArgs = null; // 查询条件参数
                    // Newest first; because map.put overwrites, when two images share a name the
                    // last put, the oldest one, wins.
                    String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + "  desc"; // 排序方式
                    imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, sortOrder);
                    if (imageCursor != null) {
                        while (imageCursor.moveToNext()) {
                            // 获取图片的路径
                            String imagePath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            File imagefile = new File(imagePath);
                            if (imagefile.exists()) {
                                // Only images whose file still exists are recorded, so map never
                                // points a record at a missing path.
                                map.put(imagefile.getName(), imagePath);
                            }
                        }
                    }
                    if (imageCursor != null) {
                        imageCursor.close();
                    }

                    // Only records with a non-null colour are checked for broken picture paths.
                    List<day> days = LitePal.where("color is not null").find(day.class);
                    for (day day : days) {
                        // Paths of 10 characters or fewer are treated as no picture and skipped.
                        if (day.getPicture().length() > 10) {
                            File fi = new File(day.getPicture());
                            // Repairs a record only when its stored file is gone and a file with
                            // the same name was found, e.g. a missing /old/a.jpg with pic_name
                            // a.jpg becomes the path map holds for a.jpg.
                            if (!fi.exists() && map.containsKey(day.getPic_name())) {
                                day.setPicture(map.get(day.getPic_name()));
                                day.setNeed_sycn(1);
                                // need_sycn is set to 1 and the row is saved at once, so each
                                // repaired record is written even if a later one fails.
                                day.update(day.getId());
                                update_nums++;
                            }
                        }
                        if (day.getPicture_cut().length() > 10) {
                            File fi2 = new File(day.getPicture_cut());
                            if (!fi2.exists() && map.containsKey(day.getPic_cut_name())) {
                                String path_temp = map.get(day.getPic_cut_name());
                                // Since map keys are file names, the source found here has the
                                // name pic_cut_name, and the record is pointed at a copy of it in
                                // cutPictureDir rather than at the found location.
                                String picture_path = AppState.cutPictureDir + day.getPic_cut_name();
                                PictureFileHelper.copyFile(path_temp, AppState.cutPictureDir);
                                day.setPicture_cut(picture_path);
                                day.setNeed_sycn(1);
                                day.update(day.getId());
                                update_nums++;
                            }
                        }
                    }
                    // Stores when the last media repair ran, then the main thread is told the
                    // repair is done.
                    MMKV.defaultMMKV().encode("sycnTimeMedia", System.currentTimeMillis());
                    mainHandler.post(new ColorRunnable(webdavActivity.this, 7));

                }
            }.start();
        } else {
            // A file head is fetched by a TaskRunner thread whose result reaches UploadListener; a
            // directory head is dropped and the next step is posted at once.
            if (!sycnFiles.get(0).isDirectory()) {
                //同步文件
                WebdavClient webdavUploader = webDavClient;
                String filename = sycnFiles.get(0).getName();
                StatusCallback callback = new UploadListener();


                // Without a configured account and server nothing is started; the warning goes
                // through the same callback, so the queue still moves on.
                if (webdavUploader.settings.isConfigured()) {
                    Thread thread = new Thread(new TaskRunner(webdavUploader, "朝花夕拾", filename, callback, 3));
                    thread.start();
                } else {
                    callback.onWarning("请先配置账户和服务器地址！");
                }
                // The head is removed right after the worker is started, so the next call sees the
                // following entry.
                sycnFiles.remove(0);
            } else {
                sycnFiles.remove(0);
                mainHandler.post(new ColorRunnable(webdavActivity.this, 5));
            }
        }


    }

    /**
     * Clean-up flow with the same three gates as download; it finds remote files that no record
     * names as its cut picture.
     */
    public void scanRedundantFiles() {
        // 检查 MANAGE_EXTERNAL_STORAGE，再检查 WRITE_EXTERNAL_STORAGE
        if (!PermissionHelper.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            DialogHelper dialog = new DialogHelper();
            dialog.showTipsDialogWithColor(this, "提示", "扫描冗余文件需要存储权限，劳烦您授予权限", "授权", PayDialog.getIconColor(), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    dialog.dialog.dismiss();

                    PermissionHelper helper = new PermissionHelper(webdavActivity.this);
                    helper.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    helper.request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> grantedList, boolean isAll) {
                            if (isAll) {
                                // Retries the whole scan after a full grant, as download does.
                                scanRedundantFiles();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                            if (isPermanentlyDenied) {
                                Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                PermissionHelper.openSettings(webdavActivity.this, deniedList);
                            } else {
                                Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void cancel() {
                    dialog.dialog.dismiss();
                }
            });
            return;
        }

        if (!checkStoragePermission()) {
            return; // 权限未授予，等待权限回调
        }
        if (!UserVipUtils.isWebUserValid()) {
            // On a successful login the adapter can start the scan again.
            WebdavDialog.showDialog(this, new CallbackAdapter(this, 21));
            return;
        } else {
            ensureClient();
            progressDialog = new DialogHelper();
            progressDialog.showIndeterminateProgress(this, "获取文件", "正在读取WebDav的文件列表");

            webDavClient.listFiles("朝花夕拾", new SearchCallback() {
                @Override
                public void onResults(List<DavResource> files) {

                    // Counters are reset before the loop because they are fields kept from earlier
                    // flows.
                    missing_nums = 0;
                    flag_findfiles = false;

                    List<DavResource> delete_files = new ArrayList<>();
                    for (DavResource file : files) {
                        // One database query per remote entry; a file is kept on the server if any
                        // record's pic_cut_name equals its name.
                        day day = LitePal.where("pic_cut_name = ?", file.getName()).findFirst(day.class);
                        if (file.isDirectory() || day != null) {
                            delete_files.add(file);
                            continue;
                        }
                        missing_nums++;
                        flag_findfiles = true;
                    }

                    //排除掉文件夹和不需要删除的文件
                    for (DavResource file : delete_files) {
                        // Removal happens in a second loop because removing from files while
                        // iterating it with for-each would throw ConcurrentModificationException.
                        files.remove(file);
                    }

                    // What is left are only files no record uses, e.g. a folder, a.jpg (used) and
                    // b.jpg (unused) leave just b.jpg and missing_nums 1.
                    sycnFiles = files;
                    boolean find = flag_findfiles;
                    mainHandler.post(new StatusRunnable(webdavActivity.this, find, 1));
                }

                @Override
                public void onError(String error) {
                    mainHandler.post(new MessageRunnable(webdavActivity.this, error, 24));
                }

            });
        }
    }

    /**
     * Upload flow with the same gates; a worker thread gathers the local cut covers, and the main
     * thread is told when the list is ready.
     */
    public void upload(View view) {
        // 检查 MANAGE_EXTERNAL_STORAGE，再检查 WRITE_EXTERNAL_STORAGE
        if (!PermissionHelper.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            DialogHelper dialog = new DialogHelper();
            dialog.showTipsDialogWithColor(this, "提示", "上传封面件需要存储权限，劳烦您授予权限", "授权", PayDialog.getIconColor(), new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    dialog.dialog.dismiss();

                    PermissionHelper helper = new PermissionHelper(webdavActivity.this);
                    helper.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    helper.request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> grantedList, boolean isAll) {
                            if (isAll) {
                                upload(null);
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                            if (isPermanentlyDenied) {
                                Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                PermissionHelper.openSettings(webdavActivity.this, deniedList);
                            } else {
                                Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void cancel() {
                    dialog.dialog.dismiss();
                }
            });
            return;
        }

        if (!checkStoragePermission()) {
            return; // 权限未授予，等待权限回调
        }
        if (!UserVipUtils.isWebUserValid()) {
            WebdavDialog.showDialog(this, new DispatchCallback(this, view, 7));
            return;
        } else {
            ensureClient();
            // Created without being shown; the main-thread step that follows the scan uses it.
            progressDialog = new DialogHelper();
            //扫描文件
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Loads every record, then keeps only those whose cover check passes and whose
                    // cut-picture file exists on disk.
                    List<day> days = LitePal.where("id is not null").find(day.class);
                    pendingUploadPaths = new ArrayList<>();
                    for (day items : days) {
                        if (items.hasCover()) {
                            File file = new File(items.getPicture_cut());
                            if (file.exists()) {
                                String path = items.getPicture_cut();
                                pendingUploadPaths.add(path);
                            }
                        }
                    }

                    // pendingUploadPaths is fully built before this post, so the main thread reads
                    // a complete list.
                    mainHandler.post(new ColorRunnable(webdavActivity.this, 8));

                }
            }.start();

        }
    }

    /**
     * Local cut-picture paths waiting to be uploaded, taken from index 0 by uploadNextFile.
     */
    public List<String> pendingUploadPaths;

    /**
     * 删除 sycnFiles 中的下一个文件
     */
    public static void deleteNextFile(webdavActivity activity) {
        // An empty queue ends the clean-up: the dialog is closed and completion is shown.
        if (activity.sycnFiles.isEmpty()) {
            activity.progressDialog.progressDialog.dismiss();
            Toast.makeText(activity, "删除完成", Toast.LENGTH_SHORT).show();
            return;
        }

        // 从第一个文件中获取路径
        String path = FileUtils.newBuilder("朝花夕拾/").append(activity.sycnFiles.get(0).getName()).toString();
        // The remote path joins the folder name and the entry name, and the result goes to
        // WebdavDeleteCallback on this activity.
        activity.webDavClient.deleteFile(path, new WebdavDeleteCallback(activity));
        // The head is removed after the request is started, so each call issues at most one delete
        // and the next call takes the following entry.
        activity.sycnFiles.remove(0);
    }

    /**
     * 上传 pendingUploadPaths 中的下一个文件
     */
    public static void uploadNextFile(webdavActivity activity) {
        // An empty queue ends the upload: the dialog is closed and completion is shown.
        if (activity.pendingUploadPaths.isEmpty()) {
            activity.progressDialog.progressDialog.dismiss();
            Toast.makeText(activity, "上传完成", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(activity.pendingUploadPaths.get(0));
        // The path is removed before the upload starts, so the file name and the File object come
        // from the entry just taken.
        activity.pendingUploadPaths.remove(0);
        // The remote name is the local file name, placed in the fixed folder.
        activity.webDavClient.uploadFile(file.getName(), "朝花夕拾", file, new WebdavUploadCallback(activity));
    }

    /**
     * File name to absolute path, filled by collectFiles and the media query in syncFiles; it is
     * never cleared here, so names from earlier runs stay, and a later put for the same name
     * replaces an earlier one.
     */
    public HashMap<String, String> map = new HashMap<>();

    // 递归收集本地所有文件
    public void collectFiles(File dir) {
        // Anything that is not a directory is ignored, so calling this on a plain file adds
        // nothing.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    // Only the name is the key, so files with the same name in different folders
                    // overwrite each other and the last one visited stays.
                    map.put(file.getName(), file.getAbsolutePath());
                } else {
                    collectFiles(file); // 递归
                }
            }
        }
    }

    public webdavActivity() {
        new ActivityLauncher(this);
    }

    /** Answer of one file download: go on with the next file either way. */
    public class UploadListener implements StatusCallback {
        /**
         * Keeps the outer activity for code that only receives this listener.
         */
        public final webdavActivity activity = webdavActivity.this;

        @Override
        public void onSuccess(String message) {
            // Both outcomes post a step to the main thread, so the queue in syncFiles moves on
            // whether or not the transfer worked.
            mainHandler.post(new SettingsRunnable(this, 18));
        }

        @Override
        public void onWarning(String warning) {
            mainHandler.post(new TaskRunnable(this, 29));
        }
    }

    /** The confirm step of a download, a clean-up or an upload of this screen. */
    public static class DownloadAction {
        /**
         * Holds the activity a confirm step acts on; the class has no behaviour of its own.
         */
        public final webdavActivity activity;

        public DownloadAction(webdavActivity activity) {
            this.activity = activity;
        }
    }

    public static class DeleteAction {
        public final webdavActivity activity;

        public DeleteAction(webdavActivity activity) {
            this.activity = activity;
        }
    }

    public static class UploadAction {
        public final webdavActivity activity;

        public UploadAction(webdavActivity activity) {
            this.activity = activity;
        }
    }

    /** One more upload is done, whether it worked or not: count it and send the next file. */
    public static void refreshStatus(webdavActivity activity) {
        // Pre-increment, so the first finished upload shows 1 before the next file is sent.
        activity.progressDialog.progressDialog.setProgress(++activity.missing_nums);
        uploadNextFile(activity);
    }

    /** The client is built in onCreate; after a first login from the WebDAV dialog it is built here. */
    public final void ensureClient() {
        // Builds a client only when none exists, so calling this at the start of every flow keeps
        // the one from onCreate.
        if (webDavClient == null) {
            webDavClient = new WebdavClient(this, new DayUtils());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 直接检测模式是否改变，避免不必要的重建
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            // The stored flag is updated before recreate, so the new instance sees a matching mode
            // and does not recreate again.
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is inflated, so the inflated views use it.
        LunarCalendar.applyTheme(this);

        View root = getLayoutInflater().inflate(R.layout.activity_webdav, null, false);
        // missingId always holds the id of the view being looked up, so if any lookup returns
        // null, the exception at the end names that view, e.g. a missing date view reports
        // R.id.date.
        int missingId = R.id.button_back;
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.button_menu;
            ImageView buttonMenu = (ImageView) UiHelper.findChildViewById(root, R.id.button_menu);
            if (buttonMenu != null) {
                missingId = R.id.button_sycn_data;
                MaterialButton syncDataButton = (MaterialButton) UiHelper.findChildViewById(root, R.id.button_sycn_data);
                if (syncDataButton != null) {
                    missingId = R.id.button_upload;
                    MaterialButton uploadButton = (MaterialButton) UiHelper.findChildViewById(root, R.id.button_upload);
                    if (uploadButton != null) {
                        missingId = R.id.date;
                        TextView date = (TextView) UiHelper.findChildViewById(root, R.id.date);
                        if (date != null) {
                            missingId = R.id.icon;
                            ImageView icon = (ImageView) UiHelper.findChildViewById(root, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) UiHelper.findChildViewById(root, R.id.title);
                                if (title != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element has to be one.
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    binding = new WebdavBinding(layout, buttonBack, buttonMenu, syncDataButton, uploadButton, date, icon, title);
                                    setContentView(layout);

                                    // When a valid WebDAV user is stored, the MMKV credentials are
                                    // copied into the preferences file and the client is built;
                                    // otherwise ensureClient builds it later.
                                    if (UserVipUtils.isWebUserValid()) {
                                        //初始化WebDav类
                                        SharedPreferences sharedPreferences_webdav = webdavActivity.this.getSharedPreferences("wdsyncer_config_dataBase", MODE_PRIVATE);
                                        SharedPreferences.Editor editor_webdav = sharedPreferences_webdav.edit();
                                        // apply() updates the in-memory preferences at once and
                                        // writes to disk later, so these values are already in
                                        // place when the client is constructed below.
                                        editor_webdav.putBoolean("diy_encryption", true);
                                        editor_webdav.apply();
                                        String password = MMKV.defaultMMKV().decodeString("webpassword");
                                        SharedPreferences.Editor editor2 = sharedPreferences_webdav.edit();
                                        try {
                                            // Base64 of the UTF-8 bytes; Base64.DEFAULT also
                                            // appends a line break to the encoded text.
                                            password = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            // UTF-8 is supported on every Java platform, so this
                                            // empty fallback is only reached if that encoding were
                                            // missing.
                                            password = "";
                                        }
                                        editor2.putString("password", password);
                                        editor2.apply();
                                        String account = MMKV.defaultMMKV().decodeString("webuser");
                                        SharedPreferences.Editor editor3 = sharedPreferences_webdav.edit();
                                        try {
                                            account = Base64.encodeToString(account.getBytes("UTF-8"), Base64.DEFAULT);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            account = "";
                                        }
                                        editor3.putString("account", account);
                                        editor3.apply();
                                        String url = MMKV.defaultMMKV().decodeString("weburl");
                                        SharedPreferences.Editor editor4 = sharedPreferences_webdav.edit();
                                        // The server URL is stored as is, without the Base64 step
                                        // used for account and password.
                                        editor4.putString("server_url", url);
                                        editor4.apply();
                                        DayUtils utils = new DayUtils();
                                        // Built after all the preference writes above.
                                        webDavClient = new WebdavClient(this, utils);

                                    }

                                    // One accent colour is used for the sync button fill, the
                                    // upload button text and outline, and the icon tint.
                                    int color = PayDialog.getIconColor();
                                    ((MaterialButton) binding.syncDataButton).setBackgroundColor(color);
                                    ((MaterialButton) binding.uploadButton).setTextColor(color);
                                    ((MaterialButton) binding.uploadButton).setStrokeColor(ThemeColors.buildColorStateList(color, color, color, color));
                                    // 创建 Drawable
                                    Drawable drawable = getDrawable(R.drawable.ic_webdav);
                                    drawable.setTint(color);
                                    ((ImageView) binding.icon).setImageDrawable(drawable);
                                    // Returning here on success keeps the exception below for the
                                    // case where a lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null, and names the id kept in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


}
