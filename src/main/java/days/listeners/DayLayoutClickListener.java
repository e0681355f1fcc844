/*
 * Click listener that forwards the clicked view to the day list activity's changeLayout, reached
 * through the adapter's outer field.
 */
package days.listeners;

import android.view.View;

import com.elderex.days.dayList.DayListActivity;

public final class DayLayoutClickListener implements View.OnClickListener {
    public final int mode;
    public final DayListActivity.DayAdapter holder;

    public DayLayoutClickListener(DayListActivity.DayAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // Both mode branches make the same call, so the mode value does not change what a click
        // does.
        switch (this.mode) {
            case 0:
                this.holder.outer.changeLayout(view);
                return;
            default:
                this.holder.outer.changeLayout(view);
                return;
        }
    }
}
