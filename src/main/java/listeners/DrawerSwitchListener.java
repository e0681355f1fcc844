/*
 * Stores the album-drawer switch state in MMKV on every change, then broadcasts action 10 to
 * receivers of the "MainActivity" action.
 */
package listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elderex.days.setting.animSettingActivity;
import com.tencent.mmkv.MMKV;

/** Album drawer switch of the animation settings: stores "albumDrawer" and tells the main screen (action 10). */
public final class DrawerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final animSettingActivity activity;
    public final int kind;

    public DrawerSwitchListener(animSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is written before the broadcast is sent, so it is already stored when the
        // broadcast goes out.
        MMKV.defaultMMKV().encode("albumDrawer", isChecked);
        Intent intent = new Intent();
        intent.putExtra("action", 10);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);
    }
}
