/*
 * Lets the user turn album smart management on or off and, when it is on, choose whether files are
 * moved or copied. The choice is saved to MMKV once the needed storage permissions are held.
 * onCreate mirrors the stored flags from DayUtils into the radio buttons. The setSmart,
 * setNotSmart, setCopy and setMove handlers keep each pair of buttons mutually exclusive by hand.
 * save first requires write-storage permission, then requires manage-storage permission only when
 * smart management is chosen, showing a dialog before that second request.
 */
package com.elderex.days.setting;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import app.ui.binding.ActivityStorageSettingBinding;

import app.callbacks.CallbackAdapter;
import app.callbacks.DayUtils;
import app.callbacks.ViewCallback;

import app.common.DialogHelper;

import app.ui2.UiHelper;

import state.AppState;

import permission.PermissionHelper;
import permission.PermissionListener;

import callback.PermissionCallbacks;

import calendar.LunarCalendar;

import java.util.ArrayList;
import java.util.List;

public class storageSettingActivity extends BaseActivity {

    public ObjectAnimator animator; // 动画对象
    /**
     * Recomputed on every onCreate because the pixel value depends on screen density.
     */
    public int springDistancePx;    // 90dp 对应的像素值
    public static final int defaultCode = 0;
    public int status;
    public ActivityStorageSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = ActivityStorageSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 初始化UI状态

        binding.radioButtonSmart.setChecked(DayUtils.isSmartManageEnabled());
        binding.radioButtonNotSmart.setChecked(!DayUtils.isSmartManageEnabled());
        if (DayUtils.isMoveFileEnabled()) {
            binding.radioButtonMove.setChecked(true);
            binding.radioButtonCopy.setChecked(false);
        } else {
            binding.radioButtonMove.setChecked(false);
            binding.radioButtonCopy.setChecked(true);
        }
        // Move and copy only matter under smart management, so they start disabled when it is off;
        // setSmart and setNotSmart keep this in step afterwards.
        if (!binding.radioButtonSmart.isChecked()) {
            binding.radioButtonCopy.setEnabled(false);
            binding.radioButtonMove.setEnabled(false);
        }

        springDistancePx = UiHelper.dpToPx(this, 90.0F);
        binding.springBackLayout.setSpringListener(new CallbackAdapter(this, 17));

        // 监听 ScrollView 的滚动事件
        binding.scrollView.setOnScrollChangeListener(new ViewCallback(this, 19));

    }

    public boolean permissionRequested = false;

    public void save(View view) {
        // 1. 检查存储写入权限
        List<String> l = new ArrayList<>();
        // If write storage is missing, a request is started and save returns without saving. The
        // user has to tap save again after granting.
        if (!PermissionHelper.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            l.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // Becomes false only when a write-storage request was just started.
        boolean basicPermissionGranted = true;
        // 2. 缺少存储权限时先发起请求
        if (!l.isEmpty()) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.addPermissions(l);
            permissionHelper.request(PermissionCallbacks.DEFAULT_LISTENER);
            basicPermissionGranted = false; // 基础权限未通过
        }

        if (!basicPermissionGranted) {
            return;
        }

        // 3. 如果启用了智能管理（相册管理），检查MANAGE_EXTERNAL_STORAGE权限
        if (binding.radioButtonNotSmart.isChecked() ||
            binding.radioButtonSmart.isChecked() && PermissionHelper.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // 智能管理未启用或权限已通过，直接保存设置
            MMKV.defaultMMKV().encode("smartManage", binding.radioButtonSmart.isChecked());
            MMKV.defaultMMKV().encode("moveFile", binding.radioButtonMove.isChecked());
            // The album tip flag is cleared on every successful save, whichever path reaches it.
            MMKV.defaultMMKV().encode("tips_album_show", false);
            finish();
            Toast.makeText(this, "设置完成", Toast.LENGTH_SHORT).show();
            return;
        }

        // 4. 弹窗提示后请求MANAGE_EXTERNAL_STORAGE权限
        DialogHelper dialogHelper = new DialogHelper();
        // Reached only when smart management is chosen without manage-storage permission. Nothing
        // is saved if the user cancels or the request fails.
        dialogHelper.showTipsDialog(this, "提示", "进行相册管理需要存储权限，劳烦您授予权限", "授权", new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dialog.dismiss();
                PermissionHelper permissionHelper = new PermissionHelper(storageSettingActivity.this);
                permissionHelper.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
                permissionHelper.request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean all) {
                        // Saves only when every requested permission was granted; a partial grant
                        // saves nothing and shows no message.
                        if (all) {
                            // Reads the radio buttons when the callback runs, not when save was
                            // tapped.
                            MMKV.defaultMMKV().encode("smartManage", binding.radioButtonSmart.isChecked());
                            MMKV.defaultMMKV().encode("moveFile", binding.radioButtonMove.isChecked());
                            MMKV.defaultMMKV().encode("tips_album_show", false);
                            finish();
                            Toast.makeText(storageSettingActivity.this, "设置完成", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> doNotAskAgainPermissions, boolean never) {
                        // A true value means the system will not ask again, so the user is sent to
                        // the settings screen for the listed permissions.
                        if (never) {
                            Toast.makeText(storageSettingActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                            PermissionHelper.openSettings(storageSettingActivity.this, doNotAskAgainPermissions);
                        } else {
                            Toast.makeText(storageSettingActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                dialogHelper.dialog.dismiss();
            }
        });
    }

    public void back(View view) {
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is updated before recreate, so a later configuration change with the
        // same mode does not rebuild the activity again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate(); // 重建Activity
        }
    }

    public void setCopy(View view) {
        binding.radioButtonCopy.setChecked(true);
        binding.radioButtonMove.setChecked(false);
    }

    public void setMove(View view) {
        binding.radioButtonCopy.setChecked(false);
        binding.radioButtonMove.setChecked(true);
    }

    /**
     * Only enables or disables move and copy, keeping their checked state, so the earlier choice
     * is still written as moveFile on save.
     */
    public void setNotSmart(View view) {
        binding.radioButtonSmart.setChecked(false);
        binding.radioButtonNotSmart.setChecked(true);
        binding.radioButtonCopy.setEnabled(false);
        binding.radioButtonMove.setEnabled(false);
    }

    /**
     * Re-enables move and copy with whatever choice they held before smart management was turned
     * off.
     */
    public void setSmart(View view) {
        binding.radioButtonSmart.setChecked(true);
        binding.radioButtonNotSmart.setChecked(false);
        binding.radioButtonCopy.setEnabled(true);
        binding.radioButtonMove.setEnabled(true);
    }
}
