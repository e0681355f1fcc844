/*
 * Handles broadcasts for the day list screen by reading an integer "action" extra: values 4 and 6
 * make the activity reload its intent extras and rebuild its pager, and any other value returns
 * without doing anything.
 */
package days.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.dayList.DayListActivity;

public class ActionReceiver extends BroadcastReceiver {
    public final DayListActivity activity;

    public ActionReceiver(DayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = intent.getExtras().getInt("action");
        DayListActivity activity;
        if (i == 4) {
            activity = this.activity;
            int i2 = DayListActivity.ZERO;
        } else {
            if (i != 6) {
                return;
            }
            activity = this.activity;
            // Action 6 also clears hasPosition, so the next page selection in
            // DayPageChangeCallback only sets it again and plays no haptic feedback.
            activity.hasPosition = false;
        }
        activity.readIntentExtras();
        activity.setupPager();
    }
}
