/*
 * Each construction path fills one of title and recyclerView and sets the other to null. root is
 * typed as ViewGroup so that both root types fit. Callers must know which path built the binding
 * before they use either field.
 */
package app.ui.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

/**
 * A titled block: item_title (a FrameLayout with one title text, made by inflate) or
 * layout_day_menu (a ConstraintLayout with a list, made by the constructor).
 */
public final class ItemTitleBinding {
    public final ViewGroup root;
    public final TextView title;
    public final RecyclerView recyclerView;

    /**
     * Reached only from inflate. findViewById yields null if item_title has no title id, and
     * recyclerView is always null on this path.
     */
    private ItemTitleBinding(ViewGroup root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        recyclerView = null;
    }

    /**
     * The list is passed in rather than looked up, and title is always null on this path.
     */
    public ItemTitleBinding(ConstraintLayout root, RecyclerView recyclerView, int variant) {
        this.root = root;
        this.title = null;
        this.recyclerView = recyclerView;
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast to ViewGroup holds for item_title's FrameLayout root.
        return new ItemTitleBinding((ViewGroup) root);
    }

    public ViewGroup getRoot() {
        return root;
    }
}
