/*
 * Writes the state of the cache screen's switch to the default MMKV store under "photoClean" each
 * time it flips.
 */
package db;

import android.widget.CompoundButton;

import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

/** Switch listener of the cache settings (kind 2): stores "photoClean". */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final cacheSettingActivity activity;
    public final int kind;

    public CheckedChangeListener(cacheSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored straight away, with no confirm step. setChecked called from code also lands here
        // whenever it changes the state.
        MMKV.defaultMMKV().encode("photoClean", isChecked);
    }
}
