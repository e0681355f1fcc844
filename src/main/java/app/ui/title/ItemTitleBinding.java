package app.ui.title;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elderex.daysasd.R;

/** A list row holding one title text (item_title). */
public final class ItemTitleBinding {
    public final FrameLayout root;
    public final TextView title;

    private ItemTitleBinding(FrameLayout root) {
        this.root = root;
        title = root.findViewById(R.id.title);
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemTitleBinding((FrameLayout) inflater.inflate(R.layout.item_title, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
