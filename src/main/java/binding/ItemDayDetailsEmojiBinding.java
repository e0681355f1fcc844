package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of item_day_details_emoji: an emoji page of the day pager. */
public final class ItemDayDetailsEmojiBinding {
    public final ConstraintLayout root;
    public final TextView emoji;                 // emoji
    public final View icon;                      // icon
    public final ImageView imageView40;          // imageView40
    public final ConstraintLayout actionView;    // the page root: a tap outside the card
    public final ConstraintLayout contentLayout; // layout_content
    public final ConstraintLayout starLayout;    // layout_star
    public final View starBackground;            // view21

    public ItemDayDetailsEmojiBinding(ConstraintLayout root, TextView emoji, View icon, ImageView imageView40, ConstraintLayout actionView,
                                      ConstraintLayout contentLayout, ConstraintLayout starLayout, View starBackground) {
        this.root = root;
        this.emoji = emoji;
        this.icon = icon;
        this.imageView40 = imageView40;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.starLayout = starLayout;
        this.starBackground = starBackground;
    }
}
