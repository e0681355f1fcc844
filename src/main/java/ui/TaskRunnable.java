/*
 * Bundles many small jobs into one Runnable. The constructor stores an integer id and a target
 * object, and run switches on the id, casts the target to the type that case expects and works
 * through its fields. Most cases update views, dismiss dialogs or show toasts on an activity
 * reached through that target. A few start further work instead, such as saving a share card,
 * sending an album delete request or continuing a sync. Each case returns after its own work, so
 * none falls through to the next.
 */
package ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.PicturePlayAudioActivity;
import com.elderex.days.database.album;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.FestivalSaveTask;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.us.AppsDataCallback;
import com.elderex.days.share.PostcardFragment;
import app.sync.WebdavUploadCallback;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.account.UserVipUtils;

import app.common.DialogHelper;
import app.common.PayDialog;






import app.listeners2.PoiSearchCallback;


import app.settings.actions.DismissDialogListener;
import app.settings.actions.SyncConfigCallback;


import app.sync.ResponseDrainCallback;

import app.ui2.UiHelper;

import java.util.Objects;

import app.aldenix.ShortcutPictureMoveThread;
import app.blur.BitmapRenderer;
import app.dayevents.DelayedPostThread;
import app.report.ThemeUtils;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.elderex.days.sycn.SyncMarkCallback;
import http.HttpCallbackHolder;
import state.AppState;


// Runs one of several small tasks on its target, chosen by taskId
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * The id picks the case in run and so fixes the type that target must have; an id with no case
     * of its own lands in the default branch.
     */
    public TaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Builds a fresh MediaPlayer for the stored path, using the Context-and-Uri data
            // source when the check on the path passes and the plain path overload otherwise;
            // prepare blocks until the source is ready, and looping is turned on after it.
            case 3: {
                PicturePlayAudioActivity activity = (PicturePlayAudioActivity) this.target;
                String path = activity.F;
                activity.G = new MediaPlayer();
                try {
                    if (c9.a_2.h(path)) {
                        activity.G.setDataSource(activity, Uri.parse(path));
                    } else {
                        activity.G.setDataSource(path);
                    }
                    activity.G.prepare();
                    activity.G.setLooping(true);
                    activity.H();
                    return;
                } catch (Exception e) {
                    // On failure G keeps the unprepared player, the error is printed, and the
                    // toast is posted through runOnUiThread, so this path does not touch the UI
                    // directly.
                    e.printStackTrace();
                    activity.runOnUiThread(() -> Toast.makeText(activity, "音频加载失败", Toast.LENGTH_SHORT).show());
                    return;
                }
            }
            case 4: {
                // A null target is allowed here and does nothing.
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 5: {
                // Reaches the add-day screen through the DelayedPostThread's activity field and
                // stores the ThemeUtils result for colorPrimary in primaryColor.
                addDayActivity activity = ((DelayedPostThread) this.target).activity;
                activity.primaryColor = ThemeUtils.o(activity, R.attr.colorPrimary, -16777216);
                return;
            }
            case 6: {
                DayListActivity activity = (DayListActivity) this.target;
                // The static labels are filled and shown first, and the animated ones are hidden
                // with INVISIBLE so they keep their layout space; the animated labels then receive
                // the same four values from day.
                activity.binding.dayNormal.setText(activity.day.getDay());
                activity.binding.hourNormal.setText(activity.day.getHours());
                activity.binding.minNormal.setText(activity.day.getMins());
                activity.binding.secondNormal.setText(activity.day.getSeconds());
                activity.binding.dayNormal.setVisibility(View.VISIBLE);
                activity.binding.hourNormal.setVisibility(View.VISIBLE);
                activity.binding.minNormal.setVisibility(View.VISIBLE);
                activity.binding.secondNormal.setVisibility(View.VISIBLE);
                activity.binding.day.setVisibility(View.INVISIBLE);
                activity.binding.hour.setVisibility(View.INVISIBLE);
                activity.binding.min.setVisibility(View.INVISIBLE);
                activity.binding.second.setVisibility(View.INVISIBLE);
                activity.binding.day.animateText(activity.day.getDay());
                activity.binding.hour.animateText(activity.day.getHours());
                activity.binding.min.animateText(activity.day.getMins());
                activity.binding.second.animateText(activity.day.getSeconds());
                return;
            }
            case 7: {
                // All local covers were deleted: the local tab reloads.
                ((CoverDownloadActivity) this.target).fragments.get(0).startLoading();
                return;
            }
            case 8: {
                festivalDetailsActivity activity = (festivalDetailsActivity) this.target;
                // The bitmap takes the pager's measured size, so this needs a finished measure
                // pass; a zero width or height makes createBitmap throw.
                Bitmap createBitmap = Bitmap.createBitmap(((ViewPager2) activity.binding.cardPager).getMeasuredWidth(), ((ViewPager2) activity.binding.cardPager).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                ((ViewPager2) activity.binding.cardPager).draw(canvas);
                // The file goes under share_card in the app root directory and is named by the
                // current time in milliseconds; FestivalSaveTask is started to handle it instead
                // of being run here.
                String path = AppState.rootDir + "share_card/" + System.currentTimeMillis() + ".png";
                new FestivalSaveTask(activity, path, createBitmap).start();
                return;
            }
            case 9: {
                FestivalSaveTask saveTask = (FestivalSaveTask) this.target;
                Objects.requireNonNull(saveTask.activity);
                festivalDetailsActivity activity = saveTask.activity;
                // Redraws only the card at the current position rather than the whole adapter.
                activity.adapter.notifyItemChanged(activity.currentPosition);
                return;
            }
            case 10: {
                PoiSearchCallback callback = (PoiSearchCallback) this.target;
                // Hides the progress bar and reveals the results; INVISIBLE keeps the bar's space
                // in the layout.
                callback.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                callback.activity.binding.resultLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 11: {
                // The same UI switch as case 10, reached through a location sync task instead of a
                // search callback.
                locationActivity.LocationSyncTask task = (locationActivity.LocationSyncTask) this.target;
                task.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                task.activity.binding.resultLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 12:
                ((AldeNixActivity) this.target).binding.contentLayout.setVisibility(View.VISIBLE);
                return;
            case 14: {
                ShortcutPictureMoveThread thread = (ShortcutPictureMoveThread) this.target;
                thread.activity.dialogHelper.progressDialog.dismiss();
                thread.activity.saveRecord(false);
                return;
            }
            case 17: {
                album item = (album) this.target;
                // The request body pairs field names with values, so a uid of 42 and a create time
                // of 5 give (uid,42)%%(createtime,5).
                String createTime = String.valueOf(item.getCreatetime());
                StringBuilder sb = new StringBuilder();
                sb.append("(uid,");
                sb.append(UserVipUtils.getUid());
                sb.append(")");
                sb.append("%%");
                sb.append("(createtime,");
                sb.append(createTime);
                sb.append(")");
                HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/deleteAlbum", sb.toString(), new ResponseDrainCallback());
                return;
            }
            case 18: {
                DiyFunctionsActivity diyFunctionsActivity = (DiyFunctionsActivity) this.target;
                diyFunctionsActivity.binding.headersLayout.getHeight();
                // Stores the panel's current y as expandedY and the second value of
                // getRealScreenSize as collapsedY, then jumps the panel to collapsedY with a
                // zero-duration animator.
                diyFunctionsActivity.expandedY = diyFunctionsActivity.binding.headersLayout.getY();
                diyFunctionsActivity.collapsedY = UiHelper.getRealScreenSize(diyFunctionsActivity)[1];
                ViewGroup panel = diyFunctionsActivity.binding.headersLayout;
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(panel, "y", panel.getY(), diyFunctionsActivity.collapsedY);
                ofFloat.setDuration(0L);
                ofFloat.start();
                return;
            }
            case 19:
                Toast.makeText(((SettingActivity.QqLoginListener) this.target).activity, "QQ登录成功", Toast.LENGTH_SHORT).show();
                return;
            case 20: {
                SyncConfigCallback callback = (SyncConfigCallback) this.target;
                // The stored user data is cleared before refreshAccount runs, so the refresh
                // already sees it cleared; the dialog that follows tells the user the login failed
                // and asks for a retry.
                callback.activity.dialogHelper.progressDialog.dismiss();
                UserVipUtils.clearUserData();
                callback.activity.refreshAccount();
                DialogHelper dialogHelper = callback.activity.dialogHelper;
                SettingActivity settingActivity = callback.activity;
                dialogHelper.showTipsDialogWithColor(settingActivity, "提示", "登录失败，请重试", "确定", PayDialog.getIconColor(), new DismissDialogListener(callback));
                return;
            }
            case 21: {
                cacheSettingActivity.CleanThread thread = (cacheSettingActivity.CleanThread) this.target;
                thread.activity.cleanDialogHelper.progressDialog.dismiss();
                // Records the clean time in MMKV under time_clean_cache as epoch milliseconds
                // before telling the user that all cache was cleared.
                MMKV.defaultMMKV().encode("time_clean_cache", System.currentTimeMillis());
                Toast.makeText(thread.activity, "已清理全部缓存", Toast.LENGTH_SHORT).show();
                return;
            }
            case 22: {
                AppsDataCallback callback = (AppsDataCallback) this.target;
                // On a failed load of the works list, stops the loading bar and shows a toast
                // saying it failed.
                callback.activity.binding.loadingBar.setVisibility(View.INVISIBLE);
                Toast.makeText(callback.activity, "获取作品集失败", Toast.LENGTH_SHORT).show();
                return;
            }
            case 24: {
                PostcardFragment fragment = (PostcardFragment) this.target;
                // Renders the card layout with the fragment's corner radius and cover alpha into
                // the blur image and fades that image in over 400 ms.
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(fragment.binding.blurImage, "alpha", 0.0f, 1.0f);
                ofFloat3.setDuration(400L);
                ofFloat3.start();
                ImageView blurImage = fragment.binding.blurImage;
                blurImage.setImageBitmap(BitmapRenderer.getInstance().render(fragment.binding.cardLayout, fragment.cornerRadius, fragment.coverAlpha));
                return;
            }
            case 26: {
                SyncMarkCallback callback = (SyncMarkCallback) this.target;
                // Reports a server error and closes the upload progress dialog, reaching the
                // activity through the callback's parent listener.
                Toast.makeText(callback.parent.listener.activity, "服务器出错", Toast.LENGTH_SHORT).show();
                callback.parent.listener.activity.uploadDialog.progressDialog.dismiss();
                return;
            }
            case 28:
                webdavActivity.refreshStatus(((WebdavUploadCallback) this.target).activity);
                return;
            // Every id without its own case, such as 0, 13 or 27, lands here, so its target must
            // be a webdavActivity.UploadListener.
            default: {
                // A cover download failed: it still counts, and the next one is fetched.
                webdavActivity activity = ((webdavActivity.UploadListener) this.target).activity;
                // The pre-increment counts this file before the dialog updates: with missing_nums
                // at 2, the bar moves to 3, and syncFiles then continues.
                activity.progressDialog.progressDialog.setProgress(++activity.missing_nums);
                activity.syncFiles();
                return;
            }
        }
    }
}
