/*
 * Inflates activity_email as a FrameLayout and keeps its background ImageView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elderex.daysasd.R;

/**
 * ViewBinding of activity_email.xml.
 */
public final class ActivityEmailBinding {
    public final FrameLayout rootLayout;
    public final ImageView background;

    private ActivityEmailBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
        background = rootLayout.findViewById(R.id.background);
    }

    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static ActivityEmailBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the cast requires a FrameLayout root.
        return new ActivityEmailBinding((FrameLayout) inflater.inflate(R.layout.activity_email, null, false));
    }
}
