/*
 * Wraps one inflated item_history_card so callers reach its year, title and cover views and the
 * three placeholder views through final fields. inflate is the only way to build one: it inflates
 * the layout detached, adds it to the parent when asked, and the private constructor then looks
 * each child up by id once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

/**
 * ViewBinding of item_history_card.xml: one "today in history" event, with grey placeholders
 * shown while it loads.
 */
public final class HistoryCardBinding {
    public final ConstraintLayout rootView;
    public final TextView yearText;
    public final TextView titleText;
    public final ImageView coverImage;
    public final View loadingTitle;
    public final View loadingSubtitle;
    public final View loadingImage;

    /**
     * Each lookup runs on the card root. An id missing from the layout leaves its field null, and
     * a view of another type under that id throws ClassCastException here.
     */
    private HistoryCardBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.yearText = rootView.findViewById(R.id.year_text);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.coverImage = rootView.findViewById(R.id.cover_image);
        this.loadingTitle = rootView.findViewById(R.id.loading_title);
        this.loadingSubtitle = rootView.findViewById(R.id.loading_subtitle);
        this.loadingImage = rootView.findViewById(R.id.loading_image);
    }

    public static HistoryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the card's own root rather than the parent, which the
        // ConstraintLayout cast below needs; the parent still supplies layout params. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_history_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HistoryCardBinding((ConstraintLayout) root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
