/*
 * Inflates the activity_time_lapses layout and resolves its background, cover, labels, the age and
 * life-passed tickers, the year progress bar, the list and the floating button once in the
 * constructor. inflate is the only factory and creates a detached FrameLayout root, which callers
 * attach through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.moos.library.HorizontalProgressView;
import com.robinhood.ticker.TickerView;

/**
 * ViewBinding of activity_time_lapses.xml.
 */
public final class ActivityTimeLapsesBinding {
    public final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final View cover;
    public final TextView textView9;
    public final TickerView tvAge;
    public final TextView textView10;
    public final TextView tvLifePass;
    public final TickerView tvLifePassPer;
    /**
     * Found like any other view. The field type drives the generic findViewById, so a different
     * widget under progress_year fails with ClassCastException at construction.
     */
    public final HorizontalProgressView progressYear;
    public final RecyclerView rvTimeLapses;
    public final FloatingActionButton fab;

    private ActivityTimeLapsesBinding(FrameLayout rootView) {
        this.rootView = rootView;
        backgroundImage = rootView.findViewById(R.id.background_image);
        cover = rootView.findViewById(R.id.cover);
        textView9 = rootView.findViewById(R.id.text_view9);
        tvAge = rootView.findViewById(R.id.tv_age);
        textView10 = rootView.findViewById(R.id.text_view10);
        tvLifePass = rootView.findViewById(R.id.tv_life_pass);
        tvLifePassPer = rootView.findViewById(R.id.tv_life_pass_per);
        progressYear = rootView.findViewById(R.id.progress_year);
        rvTimeLapses = rootView.findViewById(R.id.rv_time_lapses);
        fab = rootView.findViewById(R.id.fab);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTimeLapsesBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a FrameLayout, and inflation uses no parent.
        return new ActivityTimeLapsesBinding((FrameLayout) inflater.inflate(R.layout.activity_time_lapses, null, false));
    }
}
