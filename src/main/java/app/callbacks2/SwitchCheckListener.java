/*
 * Reacts to a switch toggle in one of three activities, chosen by type. Type 1 sets the edited
 * day's repeat to 1 or 0 from isChecked. Type 2 and every other type store a flag in the default
 * MMKV and send a broadcast with the action "MainActivity" and an "action" extra of 4 for
 * "switch_week" or 10 for "reboundAnim".
 */
package app.callbacks2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.animSettingActivity;
import com.tencent.mmkv.MMKV;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target; // 可能是 activity

    /**
     * The constructor accepts any AppCompatActivity, but onClick casts it again, so it must be the
     * activity class that the chosen type expects.
     */
    public SwitchCheckListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {

            case 1:
                ((addDayActivity) target).day.setRepeat(isChecked ? 1 : 0);
                break;
            case 2:
                diyDayActivity activity1 = (diyDayActivity) target;
                // Stores the state read from the binding's thirdSwitch, not isChecked; the two
                // agree only when this listener is attached to that switch.
                MMKV.defaultMMKV().encode("switch_week", activity1.binding.thirdSwitch.isChecked());
                // 更新主界面
                Intent intent = new Intent();
                intent.putExtra("action", 4);
                intent.setAction("MainActivity");
                activity1.sendBroadcast(intent);
                break;
            default:
                // Every type other than 1 and 2, including 0, lands here and casts target to
                // animSettingActivity.
                animSettingActivity activity2 = (animSettingActivity) target;
                MMKV.defaultMMKV().encode("reboundAnim", activity2.binding.switchRebound.isChecked());
                // 更新主界面
                Intent intent1 = new Intent();
                intent1.putExtra("action", 10);
                intent1.setAction("MainActivity");
                activity2.sendBroadcast(intent1);
                break;
        }
    }
}
