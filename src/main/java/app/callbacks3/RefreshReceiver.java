package app.callbacks3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.inbox.inboxActivity;

public class RefreshReceiver extends BroadcastReceiver {
    public final inboxActivity activity;
    public RefreshReceiver(inboxActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only action 4 is handled; a missing "action" extra reads as 0 and is ignored.
        if (intent.getIntExtra("action", 0) == 4) {
            activity.refresh();
        }
    }
}
