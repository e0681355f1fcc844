/*
 * Binds the DayListActivity layout by looking up every child by id once, in the private
 * constructor, which is reached only through inflate. Some field names differ from their ids. The
 * animated counters day, hour, min and second read the count_* ids, and their still twins read
 * count_*_normal, so renaming either side means checking the other.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.myViews.textview.EvaporateTextView;
import com.elderex.daysasd.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of activity_details (DayListActivity): the pager of day cards, the details layer
 * shown in its place, and the countdown: day/hour/min/second tick with an animation, the *Normal
 * views show the same numbers still.
 */
public final class ActivityDetailsBinding {
    public final ConstraintLayout root;
    public final View container;
    public final View backgroundDay;
    public final ViewPager2 viewpager;
    public final Toolbar toolBar;
    public final FloatingActionButton fab;
    public final View layoutDetails;
    public final ProgressBar progressbar;
    public final TextView textExtra;
    public final TextView textIndicator;
    public final TextView title;
    public final TextView textState;
    public final TextView date;
    public final TextView textCreateLabel;
    public final TextView textCreateTime;
    public final EvaporateTextView day;
    public final EvaporateTextView hour;
    public final EvaporateTextView min;
    public final EvaporateTextView second;
    public final TextView dayNormal;
    public final TextView hourNormal;
    public final TextView minNormal;
    public final TextView secondNormal;

    /**
     * Lookups run from the ConstraintLayout root. An id missing from activity_details leaves its
     * field null, and a view whose class does not match its field's type throws ClassCastException
     * on assignment here.
     */
    private ActivityDetailsBinding(ConstraintLayout root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        backgroundDay = root.findViewById(R.id.background_day);
        viewpager = root.findViewById(R.id.viewpager);
        toolBar = root.findViewById(R.id.toolBar);
        fab = root.findViewById(R.id.fab);
        layoutDetails = root.findViewById(R.id.layout_details);
        progressbar = root.findViewById(R.id.progressbar);
        textExtra = root.findViewById(R.id.text_extra);
        textIndicator = root.findViewById(R.id.text_indicator);
        title = root.findViewById(R.id.title);
        textState = root.findViewById(R.id.text_state);
        date = root.findViewById(R.id.date);
        textCreateLabel = root.findViewById(R.id.text_create_label);
        textCreateTime = root.findViewById(R.id.text_create_time);
        // These four fields must find EvaporateTextView nodes, the app's animated text view. A
        // plain TextView under a count_* id would fail the implicit cast.
        day = root.findViewById(R.id.count_day);
        hour = root.findViewById(R.id.count_hour);
        min = root.findViewById(R.id.count_min);
        second = root.findViewById(R.id.count_second);
        // The still counterparts are plain TextView, so the layout may use any TextView subclass
        // under the count_*_normal ids.
        dayNormal = root.findViewById(R.id.count_day_normal);
        hourNormal = root.findViewById(R.id.count_hour_normal);
        minNormal = root.findViewById(R.id.count_min_normal);
        secondNormal = root.findViewById(R.id.count_second_normal);
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes wait until it is set as the content
        // view or added to a parent. The cast requires a ConstraintLayout root.
        return new ActivityDetailsBinding((ConstraintLayout) inflater.inflate(R.layout.activity_details, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
