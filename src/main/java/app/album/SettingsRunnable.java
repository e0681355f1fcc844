package app.album;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.us.AppsDataCallback;

import app.common.DialogHelper;
import app.common.PayDialog;
import app.settings.actions.SyncConfigCallback;
import app.settings.actions.SyncDialogListener;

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
            default:
                throw new IllegalArgumentException("SettingsRunnable kind " + kind);
        }
    }
}
