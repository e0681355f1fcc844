/*
 * Inflates the activity_today_history layout and finds its title bar, back button, title, list and
 * progress bar. It also wraps the included error view in a ProgressHolder. inflate is the only
 * factory and returns a detached root, available through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.daysasd.R;

import state.ProgressHolder;

/**
 * ViewBinding of activity_today_history.xml.
 */
public final class ActivityTodayHistoryBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout titleBar;
    public final ImageView backButton;
    public final TextView titleText;
    public final RecyclerViewAtViewPager2 recyclerView;
    public final ProgressBar progressBar;
    public final ProgressHolder errorView;

    private ActivityTodayHistoryBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.backButton = rootView.findViewById(R.id.button_back);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        // The error view is not kept as a plain View. It is handed to ProgressHolder.bind, so the
        // field holds that holder's binding of the included layout.
        this.errorView = ProgressHolder.bind(rootView.findViewById(R.id.error_view));
    }

    public static ActivityTodayHistoryBinding inflate(LayoutInflater inflater) {
        return new ActivityTodayHistoryBinding((ConstraintLayout) inflater.inflate(R.layout.activity_today_history, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
