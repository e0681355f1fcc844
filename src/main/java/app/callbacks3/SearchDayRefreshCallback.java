/*
 * Handles the result of an activity launched from an inbox row or a search result by reloading the
 * day from the LitePal database into the owner's list. Kind 0 runs the same inbox steps as
 * MainDayRefreshCallback, and any other kind works on the search adapter's days list. Both
 * branches broadcast to the MainActivity action so the main list can refresh too.
 */
package app.callbacks3;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.search.searchActivity;

import java.util.Objects;

import launcher.ActivityLauncher;

import org.litepal.LitePal;

public final class SearchDayRefreshCallback implements ActivityLauncher.Callback {
    public final int kind;
    public final Object owner;
    public final int position;

    public SearchDayRefreshCallback(RecyclerView.Adapter adapter, int position, int kind) {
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
                // Nothing happens when the result carries no intent; the stored position must
                // still index the list at this point.
                if (data != null) {
                    // Replaces the entry with the day reloaded by its id, then runs initTimes on
                    // the new object.
                    inboxDayAdapter.activity.dayList.set(inboxIndex, LitePal.find(day.class, inboxDayAdapter.activity.dayList.get(inboxIndex).getId()));
                    inboxDayAdapter.activity.dayList.get(inboxIndex).initTimes();
                    // notify MainActivity of the change
                    Intent refreshIntent2 = new Intent();
                    refreshIntent2.putExtra("action", 4);
                    refreshIntent2.setAction("MainActivity");
                    inboxDayAdapter.activity.sendBroadcast(refreshIntent2);
                    inboxActivity inboxTypeActivity = inboxDayAdapter.activity;
                    inboxTypeActivity.updateEmptyState(!inboxTypeActivity.dayList.isEmpty());
                    return;
                }
                return;
            default:
                com.elderex.days.main.search.searchActivity.SearchDayAdapter searchDayAdapter = (com.elderex.days.main.search.searchActivity.SearchDayAdapter) this.owner;
                int searchIndex = this.position;
                Integer resultCode2 = (Integer) code;
                Intent data2 = (Intent) intentObj;
                Objects.requireNonNull(searchDayAdapter);
                if (data2 != null) {
                    // Same reload as the inbox branch, but on the search activity's days list.
                    searchDayAdapter.activity.days.set(searchIndex, LitePal.find(day.class, searchDayAdapter.activity.days.get(searchIndex).getId()));
                    searchDayAdapter.activity.days.get(searchIndex).initTimes();
                    Intent refreshIntent2 = new Intent();
                    // The extra action 4 with action MainActivity is the same refresh broadcast
                    // the inbox branch sends; updateResults is then called statically with the
                    // activity.
                    refreshIntent2.putExtra("action", 4);
                    refreshIntent2.setAction("MainActivity");
                    searchDayAdapter.activity.sendBroadcast(refreshIntent2);
                    searchActivity.updateResults(searchDayAdapter.activity);
                    return;
                }
                return;
        }
    }
}
