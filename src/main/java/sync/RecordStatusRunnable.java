/*
 * Last step of the cloud pull, posted to the activity's handler. Kind 0 only changes the status
 * text. Kind 1 stamps "sycnTime" in MMKV and broadcasts reload actions, then stops the cloud
 * animation, re-enables and recolours the sync button, and refreshes the time label.
 */
package sync;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.elderex.days.sycn.sycnActivity;
import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

/** Records step of the pull: 0 says it started, 1 ends the pull and tells the main screen to reload. */
public final class RecordStatusRunnable implements Runnable {
    public final sycnActivity activity;
    public final int kind;

    public RecordStatusRunnable(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((TextView) activity.dataBinding.dateText).setText("正在同步夕拾瞬间");
            return;
        }
        MMKV.defaultMMKV().encode("sycnTime", System.currentTimeMillis());
        // One broadcast per action, each with the "MainActivity" action string and its own
        // "action" extra, in the order 4, 9, 2, 11.
        for (int action : new int[]{4, 9, 2, 11}) {
            Intent intent = new Intent();
            intent.putExtra("action", action);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        }
        // The cloud animation may never have been started, so it is checked for null first.
        if (activity.cloudAnimator != null) {
            activity.cloudAnimator.cancel();
        }
        MaterialButton button = (MaterialButton) activity.dataBinding.syncDataButton;
        button.setEnabled(true);
        button.setText("重新同步");
        button.setBackgroundColor(activity.themeColor);
        button.setTextColor(Color.WHITE);
        activity.updateSyncTimeLabel();
        Toast.makeText(activity, "同步完成", Toast.LENGTH_SHORT).show();
    }
}
