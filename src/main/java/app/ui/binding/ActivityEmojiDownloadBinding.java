/*
 * Inflates or wraps the activity_emoji_download layout, a LinearLayout root with a top bar, a
 * SpringBackLayout and a RecyclerView, and resolves those three children once in the constructor.
 * Both inflate overloads go through bind, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

/** View binding of activity_emoji_download. */
public final class ActivityEmojiDownloadBinding {
    public final LinearLayout rootView;
    public final LinearLayout topBar;
    public final SpringBackLayout scrollView;
    public final RecyclerView recyclerView;

    private ActivityEmojiDownloadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        topBar = rootView.findViewById(R.id.topBar);
        scrollView = rootView.findViewById(R.id.scrollView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityEmojiDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEmojiDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand, so bind always receives the layout's own root. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_emoji_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEmojiDownloadBinding bind(View view) {
        return new ActivityEmojiDownloadBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
