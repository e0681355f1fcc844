/*
 * Binds fragment_paper_calender. inflate builds the view tree from the layout and then calls bind.
 * bind wraps an existing root, and the private constructor finds the card and three text views by
 * id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elderex.daysasd.R;

/** View binding of fragment_paper_calender. */
public final class FragmentPaperCalenderBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout card;
    public final TextView date;
    public final TextView day;
    public final TextView title;

    private FragmentPaperCalenderBinding(FrameLayout rootView) {
        this.rootView = rootView;
        card = rootView.findViewById(R.id.card);
        date = rootView.findViewById(R.id.date);
        day = rootView.findViewById(R.id.day);
        title = rootView.findViewById(R.id.title);
    }

    public static FragmentPaperCalenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaperCalenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, then adds the root
        // itself. parent still supplies layout params. If attachToParent is true, parent must not
        // be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_paper_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPaperCalenderBinding bind(View view) {
        // Casts without checking, so a root that is not a FrameLayout throws ClassCastException.
        // An id missing from the tree leaves its field null.
        return new FragmentPaperCalenderBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
