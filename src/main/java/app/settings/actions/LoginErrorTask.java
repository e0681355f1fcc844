/*
 * Runnable posted to the settings activity's handler to report a failed configuration request on
 * the UI thread. Type 0 follows a network failure; any other type follows an unreadable reply.
 */
package app.settings.actions;

import android.widget.Toast;

import app.account.UserVipUtils;

import com.elderex.days.setting.SettingActivity;

public final class LoginErrorTask implements Runnable {
    public final SyncConfigCallback owner;
    public final int type;

    public LoginErrorTask(SyncConfigCallback syncConfigCallback, int i) {
        this.type = i;
        this.owner = syncConfigCallback;
    }

    @Override
    public final void run() {
        // Type 0 also clears stored user data. For other types, SyncConfigCallback clears it
        // before posting this task.
        switch (this.type) {
            case 0:
                SyncConfigCallback syncConfigCallback = this.owner;
                SettingActivity settingActivity = syncConfigCallback.activity;
                settingActivity.dialogHelper.progressDialog.dismiss();
                UserVipUtils.clearUserData();
                Toast.makeText(syncConfigCallback.activity, "登录遇到错误", Toast.LENGTH_SHORT).show();
                return;
            default:
                SyncConfigCallback syncConfigCallback2 = this.owner;
                Toast.makeText(syncConfigCallback2.activity, "解析错误", Toast.LENGTH_SHORT).show();
                SettingActivity settingActivity2 = syncConfigCallback2.activity;
                settingActivity2.dialogHelper.progressDialog.dismiss();
                return;
        }
    }
}
