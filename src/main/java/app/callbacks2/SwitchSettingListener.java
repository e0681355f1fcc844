/*
 * One switch listener serves four settings screens, chosen by type. Each case casts target to its
 * screen's activity and saves a switch state from that activity's binding into the default MMKV
 * store. Types 1 to 3 then broadcast an Intent with action "MainActivity" and an int "action"
 * extra of 7, 4 or 10. Any other type saves the cache screen's "autoClean" value and sends no
 * broadcast.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.animSettingActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

public final class SwitchSettingListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must match the class of target: 1 for ItemStyleActivity, 2 for diyDayActivity, 3 for
     * animSettingActivity, and anything else for cacheSettingActivity. A mismatch gives a
     * ClassCastException on the first change.
     */
    public final int type;
    public final Object target; // 目标对象（Activity）

    /**
     * Any AppCompatActivity is accepted here because the cast to the concrete screen only happens
     * on each change.
     */
    public SwitchSettingListener(AppCompatActivity activity, int type) {
        this.type = type;
        target = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 1: {
                // 样式设置界面-显示时间标题开关
                ItemStyleActivity activity = (ItemStyleActivity) target;
                // The saved value is read back from the binding's fourthSwitch rather than from
                // the isChecked argument, so it follows that switch even if another button fires
                // this listener.
                MMKV.defaultMMKV().encode("timeTitleShow", activity.binding.fourthSwitch.isChecked());
                Intent intent = new Intent();
                intent.putExtra("action", 7);
                intent.setAction("MainActivity");
                activity.sendBroadcast(intent);
                break;
            }

            case 2: {
                // DIY界面-月份开关
                diyDayActivity activity = (diyDayActivity) target;
                MMKV.defaultMMKV().encode("switch_month", activity.binding.secondSwitch.isChecked());
                Intent intent = new Intent();
                intent.putExtra("action", 4);
                intent.setAction("MainActivity");
                activity.sendBroadcast(intent);
                break;
            }

            case 3: {
                // 动画设置界面-图集动画开关
                animSettingActivity activity = (animSettingActivity) target;
                MMKV.defaultMMKV().encode("albumAmin", activity.binding.switchAlbum.isChecked());
                Intent intent = new Intent();
                intent.putExtra("action", 10);
                intent.setAction("MainActivity");
                activity.sendBroadcast(intent);
                break;
            }

            // Reached by every type other than 1, 2 and 3, including 0 and negative values. It
            // only saves "autoClean" from radioButtonSmart.
            default: {
                // 缓存设置界面-自动清理缓存开关
                cacheSettingActivity activity = (cacheSettingActivity) target;
                MMKV.defaultMMKV().encode("autoClean", activity.binding.radioButtonSmart.isChecked());
                break;
            }
        }
    }

}
