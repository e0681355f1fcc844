/*
 * Inflates the activity_set_bir layout and looks up its background, cover, day and night clock
 * views, birth-time text, set button and select text once in the constructor. The only factory is
 * inflate, which creates a detached root, and getRoot returns that root for setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.days.myViews.clock.ClockView;
import com.elderex.days.myViews.clock.ClockView_night;
import com.elderex.daysasd.R;

/**
 * ViewBinding of activity_set_bir.xml.
 */
public final class ActivitySetBirBinding {
    public final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final View cover;
    public final ImageView bgClock;
    public final ClockView clockView;
    public final ClockView_night clockViewNight;
    public final TextView tvBirTime;
    public final View btnSetBir;
    public final TextView tvSelect;

    /**
     * Each findViewById searches the whole tree under the root. An id absent from the layout
     * leaves its field null.
     */
    private ActivitySetBirBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backgroundImage = rootView.findViewById(R.id.background_image);
        cover = rootView.findViewById(R.id.cover);
        bgClock = rootView.findViewById(R.id.bg_clock);
        clockView = rootView.findViewById(R.id.clock_view);
        clockViewNight = rootView.findViewById(R.id.clock_view_night);
        tvBirTime = rootView.findViewById(R.id.tv_bir_time);
        btnSetBir = rootView.findViewById(R.id.btn_set_bir);
        tvSelect = rootView.findViewById(R.id.tv_select);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySetBirBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout_ attributes are not turned into layout
        // params here. The cast requires the layout's root to be a FrameLayout.
        return new ActivitySetBirBinding((FrameLayout) inflater.inflate(R.layout.activity_set_bir, null, false));
    }
}
