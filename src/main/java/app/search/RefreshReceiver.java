/*
 * Broadcast receiver that refreshes the search activity's results when the intent's extras hold an
 * "action" int equal to 4.
 */
package app.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.main.search.searchActivity;

public class RefreshReceiver extends BroadcastReceiver {
   public final searchActivity activity;

   public RefreshReceiver(searchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // The extras must be present; a missing "action" key reads as 0 and is ignored.
      if(intent.getExtras().getInt("action") == 4) {
         searchActivity.updateResults(this.activity);
      }

   }
}
