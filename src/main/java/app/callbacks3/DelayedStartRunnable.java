/*
 * Launches a prepared intent through an activity's result launcher once its posted delay runs,
 * registering a SearchDayRefreshCallback for the returned result. actionType 0 treats the owner as
 * an inbox day adapter and tags the callback 0; any other value treats it as a search day adapter
 * and tags it 2.
 */
package app.callbacks3;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.search.searchActivity;


public final class DelayedStartRunnable implements Runnable {
    public final int actionType;
	public final Object owner;
    public final Intent intent;
    public final int position;

    @Override
    public final void run() {
        switch (actionType) {
		case 0:
			 inboxActivity.InboxDayAdapter inboxDayAdapter = (inboxActivity.InboxDayAdapter) this.owner;
            Intent intent = this.intent;
            int position = this.position;
            inboxDayAdapter.activity.launcher.launch(intent, new SearchDayRefreshCallback(inboxDayAdapter,position,0));
            return;

		default:
            com.elderex.days.main.search.searchActivity.SearchDayAdapter searchDayAdapter = (com.elderex.days.main.search.searchActivity.SearchDayAdapter) owner;
            Intent intent1 = this.intent;
            int position1 = this.position;
            searchDayAdapter.activity.launcher.launch(intent1, new SearchDayRefreshCallback(searchDayAdapter,position1,2));
            return;

        }
    }
	
    /**
     * The adapter's class must match type, since run casts it without checking.
     */
    public DelayedStartRunnable(final RecyclerView.Adapter adapter, final Intent intent, final int position, int type) {
        this.actionType = type;
        this.owner=adapter;
        this.intent=intent;
        this.position=position;
    }
    
}
