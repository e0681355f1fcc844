/*
 * Undoes the pressed look set by DayLongClickListener: when the gesture ends with ACTION_UP or
 * ACTION_CANCEL and the day is flagged as pressed, the row goes back to the adapter's normal color
 * and the flag is cleared. actionType 0 expects a PinnedHolder, any other value a NormalHolder.
 */
package app.callbacks3;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;

import java.util.Objects;

public final class DayTouchListener implements android.view.View.OnTouchListener {
    public final int actionType;
    public final Object holder;
    public final inboxActivity.InboxDayAdapter listener;

    public final day dayItem;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEnvent) {
        switch (actionType) {
            case 0:
                inboxActivity.InboxDayAdapter listener = this.listener;
                day dayItem = this.dayItem;
                inboxActivity.InboxDayAdapter.PinnedHolder holder = (inboxActivity.InboxDayAdapter.PinnedHolder) this.holder;
                Objects.requireNonNull(listener);
                // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; either one ends the gesture.
                if (motionEnvent.getAction() == 3 || motionEnvent.getAction() == 1) {
                    // Checking the flag first leaves rows that were never long-pressed untouched.
                    if (dayItem.isShowPressed()) {
                        holder.binding.content.setBackgroundColor(listener.normalColor);
                        dayItem.setShowPressed(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own handling,
                // including long-press detection, still runs.
                return false;
            default:
                inboxActivity.InboxDayAdapter listener2 = this.listener;
                day dayItem2 = this.dayItem;
                inboxActivity.InboxDayAdapter.NormalHolder holder2 = (inboxActivity.InboxDayAdapter.NormalHolder) this.holder;
                Objects.requireNonNull(listener2);
                if (motionEnvent.getAction() == 3 || motionEnvent.getAction() == 1) {
                    if (dayItem2.isShowPressed()) {
                        holder2.binding.content.setBackgroundColor(listener2.normalColor);
                        dayItem2.setShowPressed(false);
                    }
                }
                return false;
        }
    }
    public DayTouchListener(final inboxActivity.InboxDayAdapter listener, final day dayItem, final RecyclerView.ViewHolder holder, int type) {
        this.actionType = type;
        this.listener=listener;
        this.dayItem=dayItem;
        this.holder=holder;
    }
}
