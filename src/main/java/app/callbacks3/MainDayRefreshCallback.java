/*
 * Handles the result of an activity launched for one row of the inbox or main day list by
 * reloading that row's day from the LitePal database and refreshing the owning screen. Kind 0
 * selects the inbox adapter and any other kind the main adapter. Owner and position are fixed at
 * construction and read only when the result arrives.
 */
package app.callbacks3;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;

import java.util.Objects;

import launcher.ActivityLauncher;

import org.litepal.LitePal;

public final class MainDayRefreshCallback implements ActivityLauncher.Callback {
    public final int kind;
    public final Object owner;
    public final int position;

    public MainDayRefreshCallback(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onResult(Object code, Object intentObj) {
        switch (this.kind) {
            case 0:
                inboxActivity.InboxDayAdapter inboxDayAdapter = (inboxActivity.InboxDayAdapter) this.owner;
                int inboxIndex = this.position;
                Integer resultCode = (Integer) code;
                Intent data = (Intent) intentObj;
                Objects.requireNonNull(inboxDayAdapter);
                // A null result intent leaves everything unchanged; otherwise position must still
                // be a valid index in dayList, or set and get throw IndexOutOfBoundsException.
                if (data != null) {
                    // The stored day is replaced by the row found by its id, and initTimes then
                    // runs on that new object rather than the old one.
                    inboxDayAdapter.activity.dayList.set(inboxIndex, LitePal.find(day.class, inboxDayAdapter.activity.dayList.get(inboxIndex).getId()));
                    inboxDayAdapter.activity.dayList.get(inboxIndex).initTimes();
                    // notify MainActivity of the change
                    Intent refreshIntent2 = new Intent();
                    // A broadcast with action MainActivity and extra action 4 lets the main screen
                    // refresh as well; after it, the empty state is set from whether the list
                    // still has entries.
                    refreshIntent2.putExtra("action", 4);
                    refreshIntent2.setAction("MainActivity");
                    inboxDayAdapter.activity.sendBroadcast(refreshIntent2);
                    inboxActivity inboxTypeActivity = inboxDayAdapter.activity;
                    inboxTypeActivity.updateEmptyState(!inboxTypeActivity.dayList.isEmpty());
                    return;
                }
                return;
            default:
                MainActivity.MainDayAdapter mainDayAdapter = (MainActivity.MainDayAdapter) this.owner;
                int mainIndex = this.position;
                Integer resultCode2 = (Integer) code;
                Intent data2 = (Intent) intentObj;
                Objects.requireNonNull(mainDayAdapter);
                if (data2 != null) {
                    // Same reload as the inbox branch, but the main activity refreshes itself
                    // directly instead of sending a broadcast.
                    mainDayAdapter.activity.dayList.set(mainIndex, LitePal.find(day.class, mainDayAdapter.activity.dayList.get(mainIndex).getId()));
                    mainDayAdapter.activity.dayList.get(mainIndex).initTimes();
                    mainDayAdapter.activity.refresh();
                    return;
                }
                return;
        }
    }
}
