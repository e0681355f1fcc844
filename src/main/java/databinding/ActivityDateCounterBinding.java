/*
 * Inflates activity_date_counter and keeps its seven TextViews, each looked up once by id. The
 * field names follow the snake-case ids, for example date_start becomes dateStart.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.daysasd.R;

/** View binding of activity_date_counter (the date calculator). */
public final class ActivityDateCounterBinding {
    private final LinearLayout rootView;
    public final TextView dateStart;
    public final TextView dateDays;
    public final TextView dateCountWay;
    public final TextView dateResult;
    public final TextView durStart;
    public final TextView durEnd;
    public final TextView resultDur;

    private ActivityDateCounterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is absent from the layout, so the matching
        // field would be null.
        this.dateStart = rootView.findViewById(R.id.date_start);
        this.dateDays = rootView.findViewById(R.id.date_days);
        this.dateCountWay = rootView.findViewById(R.id.date_count_way);
        this.dateResult = rootView.findViewById(R.id.date_result);
        this.durStart = rootView.findViewById(R.id.dur_start);
        this.durEnd = rootView.findViewById(R.id.dur_end);
        this.resultDur = rootView.findViewById(R.id.result_dur);
    }

    public static ActivityDateCounterBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new ActivityDateCounterBinding((LinearLayout) inflater.inflate(R.layout.activity_date_counter, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
