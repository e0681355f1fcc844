/*
 * Gives one field set to five day-row layouts, with variant telling which constructor filled it.
 * inflate builds item_day, attaches it to the parent only when asked, and passes the root to bind.
 * bind finds the nine required children by id and throws a NullPointerException naming the first
 * one missing; that path always yields variant 4. The other four constructors take views found by
 * callers, in different argument orders and widget types. That is why several fields are typed
 * Object and must be cast according to variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.daysasd.R;

import app.ui2.UiHelper;
import online.osslab.CircleProgressBar;

/**
 * ViewBinding：inflate 对应 item_day.xml，其余构造函数供另外几种布局使用。
 */
public final class DayItemBinding {
    /**
     * 4 from bind; 0, 1, 2 and 3 each come from one of the other constructors.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * circle, divider, progress, hasText and title hold different widget types per variant. For
     * example, progress is a CircleProgressBar in variant 4, a ProgressBar in variant 1, and an
     * ImageView in variants 0, 2 and 3.
     */
    public final Object circle;
    public final TextView date;
    public final TextView day;
    public final Object divider;
    public final TextView emoji;
    public final ImageView icon;
    /**
     * In variant 4 this is the root view itself, because bind passes that view for both rootView
     * and content.
     */
    public final ConstraintLayout content;
    public final Object progress;
    public final Object hasText;
    public final Object title;

    /**
     * Variant 4 constructor, called only by bind, with parameters in bind's lookup order.
     */
    public DayItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View circle,
            @NonNull TextView date,
            @NonNull TextView day,
            @NonNull View divider,
            @NonNull TextView emoji,
            @NonNull ImageView icon,
            @NonNull ConstraintLayout content,
            @NonNull CircleProgressBar progress,
            @NonNull TextView hasText,
            @NonNull TextView title) {
        this.variant = 4;
        this.rootView = rootView;
        this.circle = circle;
        this.date = date;
        this.day = day;
        this.divider = divider;
        this.emoji = emoji;
        this.icon = icon;
        this.content = content;
        this.progress = progress;
        this.hasText = hasText;
        this.title = title;
    }

    public DayItemBinding(ConstraintLayout rootView, ImageView icon, ImageView progress, ImageView title,
            ConstraintLayout content, TextView date, TextView day, TextView emoji, TextView hasText, View circle,
            View divider) {
        this.variant = 0;
        this.rootView = rootView;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.content = content;
        this.date = date;
        this.day = day;
        this.emoji = emoji;
        this.hasText = hasText;
        this.circle = circle;
        this.divider = divider;
    }

    /**
     * Variant 1: title is a plain View, circle a RecyclerViewAtViewPager2, progress a ProgressBar
     * and divider a ConstraintLayout.
     */
    public DayItemBinding(ConstraintLayout rootView, ImageView icon, TextView date, TextView day,
            ProgressBar progress, View title, RecyclerViewAtViewPager2 circle, TextView emoji,
            TextView hasText, ConstraintLayout content, ConstraintLayout divider) {
        this.variant = 1;
        this.rootView = rootView;
        this.icon = icon;
        this.date = date;
        this.day = day;
        this.progress = progress;
        this.title = title;
        this.circle = circle;
        this.emoji = emoji;
        this.hasText = hasText;
        this.content = content;
        this.divider = divider;
    }

    /**
     * Variant 3: title is a ConstraintLayout and hasText a plain View, so the casts that suit
     * variant 4 fail here.
     */
    public DayItemBinding(ConstraintLayout rootView, TextView date, TextView day, ImageView icon,
            ImageView progress, ConstraintLayout content, ConstraintLayout title, TextView emoji, View circle,
            View divider, View hasText) {
        this.variant = 3;
        this.rootView = rootView;
        this.date = date;
        this.day = day;
        this.icon = icon;
        this.progress = progress;
        this.content = content;
        this.title = title;
        this.emoji = emoji;
        this.circle = circle;
        this.divider = divider;
        this.hasText = hasText;
    }

    /**
     * Variant 2: hasText is a ConstraintLayout and divider an ImageView.
     */
    public DayItemBinding(ConstraintLayout rootView, ConstraintLayout content, TextView date, TextView day,
            ImageView icon, ImageView progress, ImageView title, ConstraintLayout hasText, TextView emoji,
            ImageView divider, View circle) {
        this.variant = 2;
        this.rootView = rootView;
        this.content = content;
        this.date = date;
        this.day = day;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.hasText = hasText;
        this.emoji = emoji;
        this.divider = divider;
        this.circle = circle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Every case returns rootView; variant 4 reaches it through default.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Always inflates with attachToRoot false, so bind receives the item's own root rather than
     * the parent. When attachToParent is true, the root is added with parent.addView, which
     * requires a non-null parent. With a non-null parent, the root's layout_ attributes are
     * resolved against it even when the root is not attached.
     */
    @NonNull
    public static DayItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static DayItemBinding bind(@NonNull View view) {
        int id;

        // Looked up as R.id.cricle and stored in the circle field, with no cast.
        id =R.id.cricle;
        View circle = UiHelper.findChildViewById(view, id);
        if (circle == null) {
            throw missing(view, id);
        }

        id = R.id.date;
        TextView date = (TextView) UiHelper.findChildViewById(view, id);
        if (date == null) {
            throw missing(view, id);
        }

        id = R.id.day;
        TextView day = (TextView) UiHelper.findChildViewById(view, id);
        if (day == null) {
            throw missing(view, id);
        }

        id = R.id.divider;
        View divider = UiHelper.findChildViewById(view, id);
        if (divider == null) {
            throw missing(view, id);
        }

        id = R.id.emoji;
        TextView emoji = (TextView) UiHelper.findChildViewById(view, id);
        if (emoji == null) {
            throw missing(view, id);
        }

        id = R.id.icon;
        ImageView icon = (ImageView) UiHelper.findChildViewById(view, id);
        if (icon == null) {
            throw missing(view, id);
        }

        // The view under progressbar must be a CircleProgressBar in item_day, or this cast throws
        // ClassCastException.
        id = R.id.progressbar;
        CircleProgressBar progressbar = (CircleProgressBar) UiHelper.findChildViewById(view, id);
        if (progressbar == null) {
            throw missing(view, id);
        }

        id = R.id.textView_has;
        TextView textViewHas = (TextView) UiHelper.findChildViewById(view, id);
        if (textViewHas == null) {
            throw missing(view, id);
        }

        id = R.id.title;
        TextView title = (TextView) UiHelper.findChildViewById(view, id);
        if (title == null) {
            throw missing(view, id);
        }



        // The root view fills both rootView and content, and the cast needs item_day's top element
        // to be a ConstraintLayout.
        return new DayItemBinding(
                (ConstraintLayout) view,
                circle,
                date,
                day,
                divider,
                emoji,
                icon,
                (ConstraintLayout) view,
                progressbar,
                textViewHas,
                title);
    }


    /**
     * Returns the exception for bind to throw, with the resource name of the missing id in its
     * message. getResourceName throws Resources.NotFoundException for an id the resources do not
     * know.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        String resourceName ="";
             resourceName = view.getResources().getResourceName(id);

        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
