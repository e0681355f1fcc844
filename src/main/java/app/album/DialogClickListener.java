/*
 * Handles a click on one of two entries in a MainActivity dialog, chosen by the type code. Type 0
 * dismisses the dialog and opens SettingActivity. Any other type dismisses it and opens
 * inboxActivity.
 */
package app.album;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;

import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * 0 selects the settings screen; every other value selects the inbox.
     */
    public final int type;
    public final MainActivity activity;

    public DialogClickListener(MainActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (type) {
            case 0:
                Objects.requireNonNull(activity);
                // The dialog is dismissed before the new screen starts in both branches, so it
                // does not stay open behind it.
                dialog.dismiss();
                intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
                return;
            default:
                Objects.requireNonNull(activity);
                intent = new Intent(activity, inboxActivity.class);
                dialog.dismiss();
                activity.startActivity(intent);
        }
    }
}
