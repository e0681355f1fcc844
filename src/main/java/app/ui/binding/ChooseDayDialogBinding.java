/*
 * Holds the views of the choose-day dialog, each found by the caller and passed into the
 * constructor, which stores them unchanged. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding of choose_day_dialog.xml; actionLayout is top_layout (the category title row).
 */
public final class ChooseDayDialogBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton confirmButton;
    public final ConstraintLayout empty;
    public final ImageView imageView13;
    public final ImageView imageView15;
    public final RecyclerView recyclerView;
    public final TextView textView21;
    public final TextView title;
    public final ConstraintLayout actionLayout;

    /**
     * Argument order matters because several arguments share a type: two ImageViews, two
     * TextViews, and three ConstraintLayouts counting the root. Swapped arguments compile but bind
     * the wrong views.
     */
    public ChooseDayDialogBinding(ConstraintLayout rootView, MaterialButton confirmButton, ConstraintLayout empty,
            ImageView imageView13, ImageView imageView15, RecyclerView recyclerView, TextView textView21,
            TextView title, ConstraintLayout actionLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.empty = empty;
        this.imageView13 = imageView13;
        this.imageView15 = imageView15;
        this.recyclerView = recyclerView;
        this.textView21 = textView21;
        this.title = title;
        this.actionLayout = actionLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
