/*
 * Inflates or wraps the activity_cache_setting layout and resolves its two radio buttons, the
 * cache switch, the scrolling containers and the title views once in the constructor. Both inflate
 * overloads go through bind, which casts the root to ConstraintLayout, and getRoot returns that
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

/** View binding of activity_cache_setting. */
public final class CacheBinding {
    public final ConstraintLayout rootView;
    public final RadioButton radioButtonSmart;
    public final RadioButton radioButtonNotSmart;
    public final SwitchCompat switchCache;
    public final SpringBackLayout springBackLayout;
    public final NestedScrollView scrollView;
    public final ConstraintLayout titleBar;
    public final TextView titleView;

    /**
     * Lookups search the root's whole tree. An id absent from the layout leaves its field null.
     */
    private CacheBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        radioButtonSmart = rootView.findViewById(R.id.radioButtonSmart);
        radioButtonNotSmart = rootView.findViewById(R.id.radioButtonNotSmart);
        switchCache = rootView.findViewById(R.id.switchCache);
        springBackLayout = rootView.findViewById(R.id.springBackLayout);
        scrollView = rootView.findViewById(R.id.scrollView);
        titleBar = rootView.findViewById(R.id.titleBar);
        titleView = rootView.findViewById(R.id.titleView);
    }

    public static CacheBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CacheBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added by hand, so bind receives the layout root rather than
        // the parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_cache_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CacheBinding bind(View view) {
        // A root of any other type throws ClassCastException here.
        return new CacheBinding((ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
