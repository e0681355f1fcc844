/*
 * Restores a search result row after a press. On touch up or cancel, if the day is marked pressed,
 * it resets the row background to the adapter's normal color and clears the flag. Mode 0 treats
 * the holder as a DayViewHolder and any other mode as a TodayViewHolder; both branches do the same
 * work. The listener always returns false, so the event is not consumed and the view's own touch
 * handling still runs.
 */
package app.search;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.search.searchActivity;

import java.util.Objects;

public final class DayTouchListener implements View.OnTouchListener
{
    public final searchActivity.SearchDayAdapter adapter;
    public final int mode;
    public final com.elderex.days.database.day day;
    public final Object holder;
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean handled;
        switch (this.mode) {
            case 0: {
                final searchActivity.SearchDayAdapter adapter = this.adapter;
                final com.elderex.days.database.day day = this.day;
                final searchActivity.SearchDayAdapter.DayViewHolder holder = (searchActivity.SearchDayAdapter.DayViewHolder)this.holder;
                Objects.requireNonNull(adapter);
                // action 3 is ACTION_CANCEL, action 1 is ACTION_UP
                if ((motionEvent.getAction() == 3 || motionEvent.getAction() == 1) && day.isShowPressed()) {
                    // The reset runs only while the flag is set, so repeated up or cancel events
                    // after the first one change nothing.
                    holder.binding.content.setBackgroundColor(adapter.backgroundColor);
                    day.setShowPressed(false);
                }
                handled = false;
                break;
            }
            // Any mode other than 0 means a TodayViewHolder row.
            default: {
                final searchActivity.SearchDayAdapter adapter2 = this.adapter;
                final com.elderex.days.database.day day2 = this.day;
                final searchActivity.SearchDayAdapter.TodayViewHolder holder2 = (searchActivity.SearchDayAdapter.TodayViewHolder)this.holder;
                Objects.requireNonNull(adapter2);
                if ((motionEvent.getAction() == 3 || motionEvent.getAction() == 1) && day2.isShowPressed()) {
                    holder2.binding.content.setBackgroundColor(adapter2.backgroundColor);
                    day2.setShowPressed(false);
                }
                handled = false;
                break;
            }
        }
        return handled;
    }
    
    /**
     * Unlike DayLongClickListener, this constructor takes the day before the holder, and mode
     * comes last; the holder must match the mode or the cast in onTouch throws.
     */
    public DayTouchListener(final searchActivity.SearchDayAdapter adapter, final com.elderex.days.database.day day, final RecyclerView.ViewHolder holder, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }
}
