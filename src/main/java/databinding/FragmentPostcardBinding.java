/*
 * Binds fragment_postcard, a card built from a background frame, a blurred image, a cover and its
 * image, and title and date texts. Either inflate the layout or bind a view already inflated. Both
 * paths end in the private constructor, which resolves every id a single time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elderex.daysasd.R;

/** View binding of fragment_postcard. */
public final class FragmentPostcardBinding {
    public final FrameLayout rootView;
    public final FrameLayout card;
    public final ImageView blurImage;
    public final LinearLayout cardLayout;
    public final FrameLayout imgBackground;
    public final View cover;
    public final ImageView coverImg;
    public final LinearLayout layout;
    public final TextView title;
    public final TextView daysText;
    public final TextView day;
    public final TextView month;
    public final TextView year;

    /**
     * Each findViewById runs only here, once per binding. A field whose id is absent from the
     * layout stays null rather than failing at this point.
     */
    private FragmentPostcardBinding(FrameLayout rootView) {
        this.rootView = rootView;
        card = rootView.findViewById(R.id.card);
        blurImage = rootView.findViewById(R.id.blurImage);
        cardLayout = rootView.findViewById(R.id.cardLayout);
        imgBackground = rootView.findViewById(R.id.imgBackground);
        cover = rootView.findViewById(R.id.cover);
        coverImg = rootView.findViewById(R.id.coverImg);
        layout = rootView.findViewById(R.id.layout);
        title = rootView.findViewById(R.id.title);
        daysText = rootView.findViewById(R.id.daysText);
        day = rootView.findViewById(R.id.day);
        month = rootView.findViewById(R.id.month);
        year = rootView.findViewById(R.id.year);
    }

    public static FragmentPostcardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPostcardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is passed to the inflater as false so that parent only shapes the layout params.
        // The root is then added by hand when attachToParent is set, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_postcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPostcardBinding bind(View view) {
        // The root must be a FrameLayout. Any other view type makes the cast throw before any
        // lookup happens.
        return new FragmentPostcardBinding((FrameLayout) view);
    }

    /**
     * Returns the same FrameLayout that every field was looked up from.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
