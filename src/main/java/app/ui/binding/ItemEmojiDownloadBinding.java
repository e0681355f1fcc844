/*
 * Holds the views of one item_emoji_download row, each looked up once by id from a LinearLayout
 * root: the inner item layout, an image, the title, size and progress texts, a retry button and
 * the main button. Both inflate overloads end in bind, which also wraps a root inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elderex.daysasd.R;
import com.google.android.material.button.MaterialButton;

/** View binding of item_emoji_download. */
public final class ItemEmojiDownloadBinding {
    public final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final ImageView imageView42;
    public final TextView title;
    public final TextView size;
    public final TextView progressText;
    public final MaterialButton retryButton;
    public final MaterialButton button;

    /**
     * The lookups search the whole tree under the root, so itemLayout and the buttons are found
     * however deep they sit. An id missing from the layout leaves its field null.
     */
    private ItemEmojiDownloadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        itemLayout = rootView.findViewById(R.id.itemLayout);
        imageView42 = rootView.findViewById(R.id.imageView42);
        title = rootView.findViewById(R.id.title);
        size = rootView.findViewById(R.id.size);
        progressText = rootView.findViewById(R.id.progressText);
        retryButton = rootView.findViewById(R.id.retryButton);
        button = rootView.findViewById(R.id.button);
    }

    public static ItemEmojiDownloadBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params, and the false flag keeps
        // addView from being called on null.
        return inflate(inflater, null, false);
    }

    public static ItemEmojiDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the row itself; addView then attaches it when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_emoji_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmojiDownloadBinding bind(View view) {
        // The view must be a LinearLayout or the cast throws ClassCastException.
        return new ItemEmojiDownloadBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
