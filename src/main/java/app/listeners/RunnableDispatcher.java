/*
 * Runs a deferred action for an event row: code 0 opens the add-day screen prefilled from the
 * event, and any other code opens the share screen for it. Both branches read the activity's
 * currentDay through the adapter's outer reference, so that day must be set when run() executes.
 */
package app.listeners;

import android.content.Intent;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.share.shareActivity;

import java.util.Objects;

import app.callbacks.ResultCallbacks;

public final class RunnableDispatcher implements Runnable {
    /**
     * 0 selects add-day; every other value selects sharing.
     */
    public final int actionType;
    public final BigEventActivity.EventAdapter owner;
    public final BigEventActivity.EventItem payload;


    public RunnableDispatcher(BigEventActivity.EventAdapter owner, BigEventActivity.EventItem payload, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                BigEventActivity.EventAdapter eventAdapter = (BigEventActivity.EventAdapter) this.owner;
                BigEventActivity.EventItem eventItem = (BigEventActivity.EventItem) this.payload;
                Objects.requireNonNull(eventAdapter);
                Intent intent = new Intent(eventAdapter.outer, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("fromDestop", false);
                // The title is the day title and the event label joined by one space, so day Trip
                // with label 100 days gives Trip 100 days.
                intent.putExtra("title", eventAdapter.outer.currentDay.getTitle() + " " + eventItem.label);
                // The event time is written into currentDay itself before it goes into the intent,
                // so the activity's day keeps this end time after the launch as well.
                eventAdapter.outer.currentDay.setEndTime(eventItem.time);
                intent.putExtra("day", eventAdapter.outer.currentDay);
                eventAdapter.outer.launcher.launch(intent, ResultCallbacks.DEFAULT);
                return;
            default:
                BigEventActivity.EventAdapter adapter = (BigEventActivity.EventAdapter) this.owner;
                BigEventActivity.EventItem eventItem2 = (BigEventActivity.EventItem) this.payload;
                Objects.requireNonNull(adapter);
                Intent intent2 = new Intent(adapter.outer, shareActivity.class);
                // Type 3 events share the bare day title; other types add the label as in the
                // add-day branch, and the share object also carries the day's emoji, dark colour
                // and cropped picture.
                String str = eventItem2.type == 3 ? adapter.outer.currentDay.getTitle() :
                        (adapter.outer.currentDay.getTitle() + " " + eventItem2.label);
                intent2.putExtra("shareObject", new com.elderex.days.share.ShareObject(str, eventItem2.time, adapter.outer.currentDay.getEmoji(), adapter.outer.currentDay.getColor_dark(), adapter.outer.currentDay.getPicture_cut()));
                adapter.outer.startActivity(intent2);
                return;
        }
    }
}
