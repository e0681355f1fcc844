package app.callbacks3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.days.inbox.inboxActivity;

public class RefreshReceiver extends BroadcastReceiver {
    public final inboxActivity activity;
    public RefreshReceiver(inboxActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only action 4 is handled; a missing "action" extra reads as 0 and is ignored. An intent
        // with no extras fails here.
        if (bundle.getInt("action") == 4) {
            activity.updateEmptyState(!activity.allDays.isEmpty());
        }
    }
}
