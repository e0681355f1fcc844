package app.search;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.search.searchActivity;

import java.util.Objects;

/**
 * Clears the pressed highlight that DayLongClickListener sets once the finger lifts or the gesture
 * is cancelled.
 */
public final class DayTouchListener implements View.OnTouchListener
{
    public final searchActivity.DayAdapter adapter;
    public final int mode;
    public final com.elderex.days.database.day day;
    public final Object holder;
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean handled;
        switch (this.mode) {
            case 0: {
                final searchActivity.DayAdapter adapter = this.adapter;
                final com.elderex.days.database.day day = this.day;
                final searchActivity.DayAdapter.DayViewHolder holder = (searchActivity.DayAdapter.DayViewHolder)this.holder;
                Objects.requireNonNull(adapter);
                // action 3 is ACTION_CANCEL, action 1 is ACTION_UP
                if ((motionEvent.getAction() == 3 || motionEvent.getAction() == 1) && day.isShowPressed()) {
                    // The reset runs only when the day is flagged, so an ordinary tap leaves the
                    // background untouched.
                    holder.binding.itemLayout.setBackgroundColor(adapter.normalColor);
                    day.setShowPressed(false);
                }
                // Returning false leaves the event unconsumed, so click and long-click detection
                // still run.
                handled = false;
                break;
            }
            // Any mode other than 0 means a BottomViewHolder row, whose highlight is on
            // contentLayout.
            default: {
                final searchActivity.DayAdapter adapter2 = this.adapter;
                final com.elderex.days.database.day day2 = this.day;
                final searchActivity.DayAdapter.BottomViewHolder holder2 = (searchActivity.DayAdapter.BottomViewHolder)this.holder;
                Objects.requireNonNull(adapter2);
                if ((motionEvent.getAction() == 3 || motionEvent.getAction() == 1) && day2.isShowPressed()) {
                    holder2.binding.contentLayout.setBackgroundColor(adapter2.normalColor);
                    day2.setShowPressed(false);
                }
                handled = false;
                break;
            }
        }
        return handled;
    }
    
    public DayTouchListener(final searchActivity.DayAdapter adapter, final com.elderex.days.database.day day, final RecyclerView.ViewHolder holder, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }
}
