/*
 * Binds fragment_poster, with a content column, an icon, a rounded frame, a today background and
 * four texts. inflate creates the tree from the layout and passes it to bind. The private
 * constructor then looks each child up by id once and keeps it in a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aries.ui.view.radius.RadiusFrameLayout;
import com.elderex.daysasd.R;

/** View binding of fragment_poster. */
public final class FragmentPosterBinding {
    public final FrameLayout rootView;
    public final LinearLayout content;
    public final ImageView icon;
    public final RadiusFrameLayout frame;
    public final View todayBackground;
    public final TextView title;
    public final TextView days;
    public final TextView subtitle;
    public final TextView date;

    /**
     * Lookups search the whole tree under rootView. If the layout repeats an id, the first view
     * found wins.
     */
    private FragmentPosterBinding(FrameLayout rootView) {
        this.rootView = rootView;
        content = rootView.findViewById(R.id.content);
        icon = rootView.findViewById(R.id.icon);
        frame = rootView.findViewById(R.id.frame);
        todayBackground = rootView.findViewById(R.id.todayBackground);
        title = rootView.findViewById(R.id.title);
        days = rootView.findViewById(R.id.days);
        subtitle = rootView.findViewById(R.id.subtitle);
        date = rootView.findViewById(R.id.date);
    }

    public static FragmentPosterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards gives the root params from parent
        // without attaching twice. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPosterBinding bind(View view) {
        // Throws ClassCastException for a root other than a FrameLayout.
        return new FragmentPosterBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
