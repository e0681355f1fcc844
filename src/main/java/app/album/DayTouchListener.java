/*
 * Undoes the long-press highlight of a day row. On ACTION_UP or ACTION_CANCEL, if the day's
 * showPressed flag is set, it paints the row back to the adapter's normalColor and clears the
 * flag. Mode 0 expects a DayHolder and any other mode an ItemHolder, matching
 * DayLongClickListener's modes.
 */
package app.album;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;

import java.util.Objects;

/**
 * 日子触摸事件
 */
public final class DayTouchListener implements View.OnTouchListener {

    public final MainActivity.MainDayAdapter adapter;

    public final day day;
    /**
     * Cast per mode in onTouch. Passing a holder of the other type throws ClassCastException on
     * the first touch.
     */
    public final Object holder;

    public DayTouchListener(MainActivity.MainDayAdapter adapter, com.elderex.days.database.day day, RecyclerView.ViewHolder holder, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                MainActivity.MainDayAdapter adapter = this.adapter;
                com.elderex.days.database.day day = this.day;
                MainActivity.MainDayAdapter.DayHolder holder = (MainActivity.MainDayAdapter.DayHolder) this.holder;
                Objects.requireNonNull(adapter);
                // DOWN and MOVE pass through untouched. The highlight itself is only set by the
                // long-press listener.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // The flag check skips repainting rows that were never highlighted, such as on
                    // a plain tap.
                    if (day.isShowPressed()) {
                        holder.binding.content.setBackgroundColor(adapter.normalColor);
                        day.setShowPressed(false);
                    }
                }
                // Returning false leaves the event to the view's own handling. Consuming it here
                // would stop the long press and click from being detected.
                return false;
            }
            default: {
                MainActivity.MainDayAdapter adapter = this.adapter;
                com.elderex.days.database.day day = this.day;
                MainActivity.MainDayAdapter.ItemHolder holder = (MainActivity.MainDayAdapter.ItemHolder) this.holder;
                Objects.requireNonNull(adapter);
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (day.isShowPressed()) {
                        holder.binding.content.setBackgroundColor(adapter.normalColor);
                        day.setShowPressed(false);
                    }
                }
                return false;
            }
        }
    }

    public final int mode;
}
