/*
 * Inflates or wraps the activity_diy layout and looks up each of its child views once, keeping
 * them in final fields so callers avoid repeated findViewById calls. Both inflate overloads end in
 * bind, which casts the root to FrameLayout and runs the constructor's lookups. getRoot hands back
 * that root for setContentView or for adding to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.daysasd.R;
import com.google.android.material.button.MaterialButton;

/** View binding of activity_diy. */
public final class ActivityDiyBinding {
    public final FrameLayout rootView;
    public final ImageView headerImageView;
    public final View cover;
    public final ImageView backButton;
    public final TextView titleView;
    public final TextView textViewInfo;
    public final TextView hintText;
    public final TextView colorText;
    public final ImageView colorIcon;
    public final TextView textViewStart;
    public final TextView textViewWord;
    public final LinearLayout introLayout;
    public final MaterialButton introButton;
    public final LinearLayout detailLayout;
    public final MaterialButton detailButton;
    public final LinearLayout headersLayout;
    public final SeekBar seekBar;
    public final MaterialButton cancelButton;
    public final RecyclerView recyclerView;

    /**
     * Each lookup searches the whole tree under the root. An id absent from the inflated layout
     * leaves its field null rather than failing here.
     */
    private ActivityDiyBinding(FrameLayout rootView) {
        this.rootView = rootView;
        headerImageView = rootView.findViewById(R.id.headerImageView);
        cover = rootView.findViewById(R.id.cover);
        backButton = rootView.findViewById(R.id.backButton);
        titleView = rootView.findViewById(R.id.titleView);
        textViewInfo = rootView.findViewById(R.id.textViewInfo);
        hintText = rootView.findViewById(R.id.hintText);
        colorText = rootView.findViewById(R.id.colorText);
        colorIcon = rootView.findViewById(R.id.colorIcon);
        textViewStart = rootView.findViewById(R.id.textViewStart);
        textViewWord = rootView.findViewById(R.id.textViewWord);
        introLayout = rootView.findViewById(R.id.introLayout);
        introButton = rootView.findViewById(R.id.introButton);
        detailLayout = rootView.findViewById(R.id.detailLayout);
        detailButton = rootView.findViewById(R.id.detailButton);
        headersLayout = rootView.findViewById(R.id.headersLayout);
        seekBar = rootView.findViewById(R.id.seekBar);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityDiyBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent and the caller must place it.
        return inflate(inflater, null, false);
    }

    public static ActivityDiyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards by hand, so bind receives the layout's
        // own root rather than the parent that inflate would return when attaching. A parent given
        // with attachToParent false still supplies layout params.
        View root = inflater.inflate(R.layout.activity_diy, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDiyBinding bind(View view) {
        // The cast throws ClassCastException if the view is not a FrameLayout, for example a root
        // taken from another layout.
        return new ActivityDiyBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
