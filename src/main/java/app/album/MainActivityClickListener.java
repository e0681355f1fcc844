/*
 * Routes a click on a MainActivity view by type code. Type 0 opens the activity's menu dialog
 * anchored to the clicked view; any other type finishes the activity.
 */
package app.album;

import android.view.View;

import com.elderex.days.main.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                activity.showMenuDialog(view);
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
