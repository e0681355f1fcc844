package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of item_day_details: a picture page of the day pager. */
public final class ItemDayDetailsBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;               // icon: the day's picture
    public final ImageView imageView40;        // imageView40
    public final ConstraintLayout actionView;  // the page root: a tap outside the card
    public final ConstraintLayout contentLayout; // layout_content
    public final ConstraintLayout starLayout;    // layout_star
    public final View starBackground;            // view21

    public ItemDayDetailsBinding(ConstraintLayout rootView, ImageView icon, ImageView imageView40, ConstraintLayout actionView,
                                 ConstraintLayout contentLayout, ConstraintLayout starLayout, View starBackground) {
        this.rootView = rootView;
        this.icon = icon;
        this.imageView40 = imageView40;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.starLayout = starLayout;
        this.starBackground = starBackground;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
