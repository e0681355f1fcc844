/*
 * Handles taps on the two entries of a menu dialog on the main screen. Mode 0 opens
 * festivalsActivity and passes the activity's box value under the key "box". Any other mode opens
 * todayHistoryActivity with no extras. Both branches dismiss the dialog before starting the new
 * activity.
 */
package app.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;

import java.util.Objects;

/**
 * 节日历史菜单点击
 */
public final class FestivalMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * The dialog that contains the tapped entry. It is closed on every tap, whatever the mode.
     */
    public final Dialog dialog;

    public FestivalMenuClickListener(MainActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                Dialog dialog = this.dialog;
                int i = MainActivity.initFlag;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, festivalsActivity.class);
                // The festivals screen is the only one that receives the box value.
                intent.putExtra("box", activity.box);
                dialog.dismiss();
                activity.startActivity(intent);
                break;
            }
            default: {
                Activity activity = this.activity;
                Dialog dialog = this.dialog;
                int i = MainActivity.initFlag;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, todayHistoryActivity.class);
                dialog.dismiss();
                activity.startActivity(intent);
                break;
            }
        }

    }

    /**
     * 0 selects the festivals screen. Any other value selects the history screen.
     */
    public final int mode;
}
