package ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.elderex.days.database.album;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.FestivalSaveTask;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.galleryCircle.location.locationActivity$LocationSyncTask;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.main.AlbumAdapter$Holder;
import com.elderex.days.main.DaysSpanSizeLookup;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.MainActivity$LoadThread;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.SettingActivity$QqLoginListener;
import com.elderex.days.setting.cacheClean.cacheSettingActivity$CleanThread;
import com.elderex.days.setting.us.AppsDataCallback;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.GlassCardFragment$BitmapTarget;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.PostcardFragment$BitmapTarget;
import app.sync.WebdavUploadCallback;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.sycn.webdavActivity$UploadListener;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.account.UserVipUtils;

import app.common.DialogHelper;
import app.common.PayDialog;

import cover.CoverPreview$ResumeThread;

import dayedit.ShareAnimTask;

import app.callbacks2.ViewClickListener;

import mainui.StartupTask;

import network.HttpClient;

import app.listeners2.PoiSearchCallback;

import progress.DoneCallback;
import progress.FailedCallback;

import app.settings.actions.DismissDialogListener;
import app.settings.actions.SyncConfigCallback;

import storage.AppState;

import sync.CloudDeleteTask$Callback;
import sync.CoverSyncListener;
import sync.RequestTask;
import app.sync.ResponseDrainCallback;
import sync.SyncFinishTask;

import app.ui2.UiHelper;

import java.util.Objects;

import app.report.z0_2;

// Runs one of several small tasks on its target, chosen by taskId
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0: {
                androidx.camera.view.d implementation = (androidx.camera.view.d) this.target;
                androidx.camera.view.c_2.a_2 listener = implementation.g;
                if (listener != null) {
                    ((PreviewStreamStateUpdater) listener).a();
                    implementation.g = null;
                    return;
                }
                return;
            }
            case 1:
                ((androidx.emoji2.text.j_2.b_2) this.target).c();
                return;
            case 2:
                ((com.google.android.exoplayer2.ui.c_2) this.target).c();
                return;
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
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 5: {
                addDayActivity activity = ((ShareAnimTask) this.target).activity;
                activity.primaryColor = z0_2.o(activity, R.attr.colorPrimary, -16777216);
                return;
            }
            case 6: {
                DayListActivity activity = (DayListActivity) this.target;
                activity.binding.dayText.setText(activity.day.getDay());
                activity.binding.hoursText.setText(activity.day.getHours());
                activity.binding.minsText.setText(activity.day.getMins());
                activity.binding.secondsText.setText(activity.day.getSeconds());
                activity.binding.dayText.setVisibility(0);
                activity.binding.hoursText.setVisibility(0);
                activity.binding.minsText.setVisibility(0);
                activity.binding.secondsText.setVisibility(0);
                activity.binding.dayFlipView.setVisibility(4);
                activity.binding.hoursFlipView.setVisibility(4);
                activity.binding.minsFlipView.setVisibility(4);
                activity.binding.secondsFlipView.setVisibility(4);
                activity.binding.dayFlipView.flipTo(activity.day.getDay());
                activity.binding.hoursFlipView.flipTo(activity.day.getHours());
                activity.binding.minsFlipView.flipTo(activity.day.getMins());
                activity.binding.secondsFlipView.flipTo(activity.day.getSeconds());
                return;
            }
            case 7: {
                CoverPreview$ResumeThread thread = (CoverPreview$ResumeThread) this.target;
                thread.this$0.banner.pages.get(0).paused = false;
                thread.this$0.banner.pages.get(0).resume();
                return;
            }
            case 8: {
                festivalDetailsActivity activity = (festivalDetailsActivity) this.target;
                Bitmap createBitmap = Bitmap.createBitmap(((ViewPager2) activity.binding.cardPager).getMeasuredWidth(), ((ViewPager2) activity.binding.cardPager).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                ((ViewPager2) activity.binding.cardPager).draw(canvas);
                String path = AppState.rootDir + "share_card/" + System.currentTimeMillis() + ".png";
                new FestivalSaveTask(activity, path, createBitmap).start();
                return;
            }
            case 9: {
                FestivalSaveTask saveTask = (FestivalSaveTask) this.target;
                Objects.requireNonNull(saveTask.activity);
                festivalDetailsActivity activity = saveTask.activity;
                activity.adapter.notifyItemChanged(activity.currentPosition);
                return;
            }
            case 10: {
                PoiSearchCallback callback = (PoiSearchCallback) this.target;
                ((ProgressBar) callback.activity.binding.loadingBar).setVisibility(4);
                ((LinearLayout) callback.activity.binding.resultLayout).setVisibility(0);
                return;
            }
            case 11: {
                locationActivity$LocationSyncTask task = (locationActivity$LocationSyncTask) this.target;
                ((ProgressBar) task.this$0.binding.loadingBar).setVisibility(4);
                ((LinearLayout) task.this$0.binding.resultLayout).setVisibility(0);
                return;
            }
            case 12:
                ((AldeNixActivity) this.target).binding.contentLayout.setVisibility(0);
                return;
            case 13: {
                FailedCallback callback = (FailedCallback) this.target;
                callback.activity.loadingDialog.dialog.dismiss();
                callback.activity.finishLoading(false);
                return;
            }
            case 14: {
                DoneCallback callback = (DoneCallback) this.target;
                callback.activity.loadingDialog.dialog.dismiss();
                callback.activity.finishLoading(true);
                return;
            }
            case 15: {
                StartupTask task = (StartupTask) this.target;
                MainActivity.loadData(task.activity);
                task.activity.dataLoaded = true;
                return;
            }
            case 16: {
                MainActivity$LoadThread loadThread = (MainActivity$LoadThread) this.target;
                ((ProgressBar) loadThread.this$0.binding.homeLayout.loadingBar).setVisibility(4);
                loadThread.this$0.binding.homeLayout.contentLayout.setVisibility(0);
                loadThread.this$0.binding.homeLayout.actionButton.setOnClickListener(new ViewClickListener(loadThread, 12));
                MainActivity activity = loadThread.this$0;
                activity.daysAdapter = activity.new DaysAdapter();
                GridLayoutManager manager = new GridLayoutManager(loadThread.this$0, loadThread.this$0.spanCount);
                manager.K = new DaysSpanSizeLookup(loadThread);
                manager.u1(1);
                ((RecyclerView) loadThread.this$0.binding.homeLayout.recyclerView).setLayoutManager(manager);
                MainActivity activity2 = loadThread.this$0;
                ((RecyclerView) activity2.binding.homeLayout.recyclerView).setAdapter(activity2.daysAdapter);
                return;
            }
            case 17: {
                album item = (album) this.target;
                int lastPosition = AlbumAdapter$Holder.lastPosition;
                String createTime = String.valueOf(item.getCreatetime());
                StringBuilder sb = new StringBuilder();
                sb.append("(uid,");
                sb.append(UserVipUtils.getUid());
                sb.append(")");
                sb.append("%%");
                sb.append("(createtime,");
                sb.append(createTime);
                sb.append(")");
                HttpClient.getInstance().post("http://203.0.113.10:9090/days/user/deleteAlbum", sb.toString(), new ResponseDrainCallback());
                return;
            }
            case 18: {
                DiyFunctionsActivity diyFunctionsActivity = (DiyFunctionsActivity) this.target;
                diyFunctionsActivity.binding.panel.getHeight();
                diyFunctionsActivity.expandedY = diyFunctionsActivity.binding.panel.getY();
                diyFunctionsActivity.collapsedY = UiHelper.getRealScreenSize(diyFunctionsActivity)[1];
                ViewGroup panel = diyFunctionsActivity.binding.panel;
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(panel, "y", panel.getY(), diyFunctionsActivity.collapsedY);
                ofFloat.setDuration(0L);
                ofFloat.start();
                return;
            }
            case 19:
                Toast.makeText(((SettingActivity$QqLoginListener) this.target).this$0, "QQ登录成功", 0).show();
                return;
            case 20: {
                SyncConfigCallback callback = (SyncConfigCallback) this.target;
                callback.activity.dialogHelper.dialog.dismiss();
                UserVipUtils.clearUserData();
                callback.activity.refreshAccount();
                DialogHelper dialogHelper = callback.activity.dialogHelper;
                SettingActivity settingActivity = callback.activity;
                dialogHelper.showMessage(settingActivity, "提示", "登录失败，请重试", "确定", PayDialog.getIconColor(), new DismissDialogListener(callback));
                return;
            }
            case 21: {
                cacheSettingActivity$CleanThread thread = (cacheSettingActivity$CleanThread) this.target;
                thread.this$0.dialogHelper.dialog.dismiss();
                MMKV.h().k("time_clean_cache", System.currentTimeMillis());
                Toast.makeText(thread.this$0, "已清理全部缓存", 0).show();
                return;
            }
            case 22: {
                AppsDataCallback callback = (AppsDataCallback) this.target;
                ((ProgressBar) callback.activity.binding.loadingBar).setVisibility(4);
                Toast.makeText(callback.activity, "获取作品集失败", 0).show();
                return;
            }
            case 23: {
                GlassCardFragment$BitmapTarget bitmapTarget = (GlassCardFragment$BitmapTarget) this.target;
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(bitmapTarget.this$0.binding.blurImage, "alpha", 0.0f, 1.0f);
                ofFloat2.setDuration(400L);
                ofFloat2.start();
                ImageView blurImage = bitmapTarget.this$0.binding.blurImage;
                hf.a_2 renderer = hf.a_2.c();
                GlassCardFragment fragment = bitmapTarget.this$0;
                blurImage.setImageBitmap(renderer.b(fragment.binding.cardLayout, fragment.blurRadius, fragment.initialScale));
                return;
            }
            case 24: {
                PostcardFragment$BitmapTarget bitmapTarget = (PostcardFragment$BitmapTarget) this.target;
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(bitmapTarget.this$0.binding.blurImage, "alpha", 0.0f, 1.0f);
                ofFloat3.setDuration(400L);
                ofFloat3.start();
                ImageView blurImage = bitmapTarget.this$0.binding.blurImage;
                hf.a_2 renderer = hf.a_2.c();
                PostcardFragment fragment = bitmapTarget.this$0;
                blurImage.setImageBitmap(renderer.b(fragment.binding.cardLayout, fragment.cornerRadius, fragment.coverAlpha));
                return;
            }
            case 25: {
                sycnActivity activity = ((SyncFinishTask) this.target).activity;
                int folderRequest = sycnActivity.FOLDER_REQUEST;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (UserVipUtils.isWebUserValid()) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "同步提示", "是否需要将日子封面同步到本地？", "同步封面", "取消", new CoverSyncListener(activity, dialogHelper));
                    } else {
                        Toast.makeText(activity, "同步完成", 0).show();
                    }
                    MMKV.h().m("enableUpdateLabeAndAlbums", true);
                    MMKV.h().k("sycnTime", System.currentTimeMillis());
                    Intent intent = new Intent();
                    intent.putExtra("action", 4);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    Intent intent2 = new Intent();
                    intent2.putExtra("action", 9);
                    intent2.setAction("MainActivity");
                    activity.sendBroadcast(intent2);
                    Intent intent3 = new Intent();
                    intent3.putExtra("action", 2);
                    intent3.setAction("MainActivity");
                    activity.sendBroadcast(intent3);
                    Intent intent4 = new Intent();
                    intent4.putExtra("action", 11);
                    intent4.setAction("MainActivity");
                    activity.sendBroadcast(intent4);
                    ObjectAnimator syncAnimator = activity.syncAnimator;
                    if (syncAnimator != null) {
                        syncAnimator.cancel();
                    }
                    activity.resetSyncViews();
                    ((MaterialButton) activity.dataBinding.syncButton).setEnabled(true);
                    ((MaterialButton) activity.dataBinding.syncButton).setText("重新同步");
                    ((MaterialButton) activity.dataBinding.syncButton).setBackgroundColor(activity.accentColor);
                    ((MaterialButton) activity.dataBinding.syncButton).setTextColor(z0_2.o(activity, R.attr.backgroundColor, -16777216));
                    return;
                }
                return;
            }
            case 26: {
                WebdavUploadCallback callback = (WebdavUploadCallback) this.target;
                Toast.makeText(callback.request.this$1.this$0, "服务器出错", 0).show();
                callback.request.this$1.this$0.uploadDialog.dialog.dismiss();
                return;
            }
            case 27:
                Toast.makeText(((CloudDeleteTask$Callback) this.target).this$0.context, "从云端删除失败", 0).show();
                return;
            case 28:
                webdavActivity.refreshStatus(((RequestTask) this.target).activity);
                return;
            default: {
                webdavActivity$UploadListener listener = (webdavActivity$UploadListener) this.target;
                webdavActivity activity = listener.this$0;
                int progress = ++activity.currentPosition;
                activity.progressDialog.progressBar.setProgress(progress);
                listener.this$0.syncFiles();
                return;
            }
        }
    }
}
