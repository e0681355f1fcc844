/*
 * Runs a cache-cleaning settings screen. It loads the auto-clean and photo-clean flags from MMKV
 * into a radio pair and a switch, and hands their later changes and the scroll behaviour to
 * listener objects built with this activity. Tapping clean first secures storage access: it asks
 * for MANAGE_EXTERNAL_STORAGE through an explanation dialog, then for WRITE_EXTERNAL_STORAGE. Only
 * when both are held does it show a progress dialog and start CleanThread. That thread posts its
 * follow-up through handler, so clean must create handler before the thread starts. A switch
 * between day and night mode recreates the screen.
 */
package com.elderex.days.setting.cacheClean;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.BaseActivity;

import cache.CleanState;
import cache.ScrollSpringListener;

import callback.PermissionCallbacks;

import com.tencent.mmkv.MMKV;

import app.ui.binding.CacheBinding;

import db.CheckedChangeListener;

import app.common.DialogHelper;

import app.callbacks2.SwitchSettingListener;

import permission.PermissionHelper;
import permission.PermissionListener;

import state.AppState;

import calendar.LunarCalendar;

import ui.TaskRunnable;

import app.ui2.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class cacheSettingActivity extends BaseActivity {

    public CacheBinding binding;
    public Handler handler;
    public int dpOffset;
    public ObjectAnimator animator;
    public DialogHelper cleanDialogHelper;
    public static final int DEFAULT_FLAG = 0;

    public void clean(View view) {
        // MANAGE_EXTERNAL_STORAGE is checked first. Until it is granted, this method only shows
        // the explanation dialog and never reaches the cleaning branch.
        if (!PermissionHelper.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            //询问权限
            DialogHelper dialogHelper = new DialogHelper();

            dialogHelper.showTipsDialog(this, "提示", "缓存清理需要存储权限，劳烦您授予权限",
                    "授权", new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            dialogHelper.dialog.dismiss();
                            PermissionHelper permissionHelper = new PermissionHelper(cacheSettingActivity.this);
                            permissionHelper.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            permissionHelper.request(new PermissionListener() {
                                @Override
                                public void onGranted(List<String> permissionNames, boolean allGranted) {
                                    if (allGranted) {
                                        // Calling clean again after a full grant makes the
                                        // permission check pass this time. Control then falls into
                                        // the else branch and cleaning starts without another tap.
                                        clean(view);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                                    // Once the user has blocked further prompts the request cannot
                                    // be shown again, so the only route left is the app's system
                                    // settings page for the denied permissions.
                                    if (neverAskAgain) {
                                        Toast.makeText(cacheSettingActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                        PermissionHelper.openSettings(cacheSettingActivity.this, deniedPermissions);
                                    } else {
                                        Toast.makeText(cacheSettingActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {
                            dialogHelper.dialog.dismiss();
                        }
                    });

        } else {
            //检查权限
            boolean isPermissionOk = true;
            List<String> mPerList = new ArrayList<String>();
            if (!PermissionHelper.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mPerList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Missing write access triggers a request with the default listener and then a return.
            // The user has to tap clean again after granting, because nothing here resumes the
            // cleaning.
            if (!mPerList.isEmpty()) {
                //未授予权限，则向用户请求
                PermissionHelper permissionHelper = new PermissionHelper(this);
                permissionHelper.addPermissions(mPerList);
                permissionHelper.request(PermissionCallbacks.DEFAULT_LISTENER);

                isPermissionOk = false;
            }
            //如果未获取授权，不继续执行清理操作
            if (!isPermissionOk) {
                return;
            }
            // Kept in a field rather than a local so the progress dialog is still reachable after
            // this method returns.
            cleanDialogHelper = new DialogHelper();
            cleanDialogHelper.showIndeterminateProgress(this, "缓存清理", "正在努力清理");
            // Created here on the thread handling the click, which is the main thread, so work
            // that CleanThread posts runs on the UI thread. It must be assigned before start, or
            // run would read null.
            handler = new Handler();
            CleanState.setCleaning(this, false);
            new CleanThread().start();
        }
    }

    /** Waits for the clean to settle, then reports on the main thread (ui.TaskRunnable 21). */
    public class CleanThread extends Thread {
        /**
         * Holds the enclosing activity explicitly; run itself reaches handler through the implicit
         * outer reference.
         */
        public final cacheSettingActivity activity = cacheSettingActivity.this;

        public void run() {
            super.run();
            try {
                // An interrupt only cuts this pause short: the stack trace is printed and the
                // follow-up is still posted.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //回到主线程继续
            handler.post(new TaskRunnable(this, 21));

        }
    }

    public int counter;

    /**
     * Both buttons are set explicitly so exactly one stays checked. The smart button's listener
     * from onCreate fires only when its checked state actually changes.
     */
    public void setNotSmart(View view) {
        binding.radioButtonSmart.setChecked(false);
        binding.radioButtonNotSmart.setChecked(true);

    }

    public void setSmart(View view) {
        binding.radioButtonSmart.setChecked(true);
        binding.radioButtonNotSmart.setChecked(false);
    }

    public boolean isCleaning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = CacheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both buttons read the same key with the same default of true, so they always start
        // opposite. A stored false checks only the not-smart button.
        binding.radioButtonSmart.setChecked(MMKV.defaultMMKV().decodeBool("autoClean", true));
        binding.radioButtonNotSmart.setChecked(!MMKV.defaultMMKV().decodeBool("autoClean", true));

        // Converts 90 dp to pixels for this display, e.g. 270 px at a density of 3.0.
        dpOffset = UiHelper.dpToPx(this, 90.0f);
        binding.switchCache.setChecked(MMKV.defaultMMKV().decodeBool("photoClean", true));
        binding.springBackLayout.setSpringListener(new ScrollSpringListener(this));
        // Listeners are attached after the initial setChecked calls, so loading the saved values
        // does not fire them.
        binding.radioButtonSmart.setOnCheckedChangeListener(new SwitchSettingListener(this, 4));
        binding.switchCache.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        binding.scrollView.setOnScrollChangeListener(new ScrollSpringListener(this));


    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is a static value shared across screens. Updating it before recreate
        // keeps the next comparison in step, and recreate reruns onCreate so applyTheme picks up
        // the new mode.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }


}
