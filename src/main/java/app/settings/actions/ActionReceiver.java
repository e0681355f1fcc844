/*
 * Reacts to settings broadcasts by reading the int "action" extra. Action 2 shows a progress
 * dialog and starts fetching the user configuration. Action 13 refreshes the account. Any other
 * value is ignored.
 */
package app.settings.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.setting.SettingActivity;

public class ActionReceiver extends BroadcastReceiver {
    public final SettingActivity activity;

    public ActionReceiver(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = intent.getExtras().getInt("action");
        if (i != 2) {
            if (i == 13) {
                this.activity.refreshAccount();
            }
        } else {
            SettingActivity settingActivity = this.activity;
            settingActivity.dialogHelper.showIndeterminateProgress(settingActivity, "夕拾", "获取");
            SettingActivity.fetchUserConfig(this.activity);
        }
    }
}
