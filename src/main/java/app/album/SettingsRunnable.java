package app.album;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.widget.Toast;

import com.elderex.days.setting.SettingActivity;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.ShareActivityCallback;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.user.memberActivity;
import com.elderex.days.setting.us.AppsDataCallback;

import app.blur.BitmapRenderer;
import app.common.DialogHelper;
import app.common.PayDialog;
import app.settings.actions.SyncConfigCallback;
import app.settings.actions.SyncDialogListener;
import app.sync.WebdavDeleteCallback;
import app.sync.WebdavUploadCallback;
import app.ui.tasks.ProgressUpdateRunnable;

/**
 * Main-thread steps posted by the settings, sync and share screens, switched on kind; each kind
 * casts target to the class its caller passes.
 */
public final class SettingsRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SettingsRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // The user config is stored: show the account and offer to pull the cloud data.
                SyncConfigCallback callback = (SyncConfigCallback) target;
                SettingActivity activity = callback.activity;
                if (activity.dialogHelper.progressDialog != null) {
                    activity.dialogHelper.progressDialog.dismiss();
                }
                activity.refreshAccount();
                DialogHelper dialog = new DialogHelper();
                dialog.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "登录成功",
                        "是否前往云端同步，取回云端的数据？", "前往", "取消", new SyncDialogListener(callback, dialog));
                return;
            }
            case 4: {
                // The app list is parsed: show it.
                AppsDataCallback callback = (AppsDataCallback) target;
                callback.activity.binding.loadingBar.setVisibility(View.INVISIBLE);
                callback.activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(callback.activity));
                callback.activity.binding.recyclerView.setAdapter(callback.activity.new AppsAdapter());
                return;
            }
            case 8:
            case 9: {
                // The postcard's cover is in (8: a picked picture, 9: the default header): blur it
                // behind the card and restyle the screen around it.
                PostcardFragment fragment = (PostcardFragment) target;
                fragment.binding.blurImage.setImageBitmap(BitmapRenderer.getInstance().render(fragment.binding.cardLayout, fragment.cornerRadius, fragment.coverAlpha));
                ((ShareActivityCallback) fragment.listener).autoCardStyle();
                return;
            }
            case 12:
                // The app folders are scanned; the media library is next.
                ((sycnActivity) target).mediaBinding.mediaDateText.setText("正在扫描媒体库");
                return;
            case 15:
                // A cover was uploaded to WebDAV: count it, send the next one.
                webdavActivity.refreshStatus(((WebdavUploadCallback) target).activity);
                return;
            case 16: {
                // An unused WebDAV file was deleted: count it, delete the next one.
                webdavActivity activity = ((WebdavDeleteCallback) target).activity;
                activity.progressDialog.progressDialog.setProgress(++activity.missing_nums);
                webdavActivity.deleteNextFile(activity);
                return;
            }
            case 17: {
                // The WebDAV folder could not be listed.
                webdavActivity activity = (webdavActivity) target;
                activity.progressDialog.progressDialog.dismiss();
                Toast.makeText(activity, "获取WebDav文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                // A cover was downloaded: count it, fetch the next one.
                webdavActivity activity = ((webdavActivity.UploadListener) target).activity;
                activity.progressDialog.progressDialog.setProgress(++activity.missing_nums);
                activity.syncFiles();
                return;
            }
            case 19: {
                // Ticks the life progress once a second until the page pauses (runs on its own thread).
                timeLapsesActivity a = (timeLapsesActivity) target;
                while (!a.paused) {
                    a.elapsedSeconds++;
                    a.handler.post(new ProgressUpdateRunnable(a, (double) a.elapsedSeconds / a.totalSpan100,
                            (float) ((double) a.elapsedSeconds / a.totalSpan85 * 100), (double) a.elapsedSeconds / a.totalSpan85));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                return;
            }
            case 21: {
                // Three seconds after a purchase: the star animation stops.
                memberActivity activity = (memberActivity) target;
                activity.binding.starAnimView.setRunning(false);
                activity.binding.starAnimView.setVisibility(View.INVISIBLE);
                return;
            }
            case 22:
                // The prices of version.ini arrived.
                memberActivity.updatePrices(((memberActivity.PriceCallback) target).activity);
                return;
            case 24: {
                // The pay-check request failed.
                memberActivity activity = ((memberActivity.PayCallback) target).activity;
                if (activity.progressDialog.progressDialog != null) {
                    activity.progressDialog.progressDialog.dismiss();
                }
                Toast.makeText(activity, "检查支付状态失败", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalArgumentException("SettingsRunnable kind " + kind);
        }
    }
}
