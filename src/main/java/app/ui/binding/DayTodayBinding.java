/*
 * Collects the views of three today-card layouts into one field set, with variant naming the
 * constructor that filled it. inflate builds item_day_today, attaches it to the parent only on
 * request, and passes the root to bind. bind looks up ten required children by id and throws a
 * NullPointerException naming the first absent one; that path yields variant 2. The variant 1 and
 * 0 constructors take views found elsewhere, in different orders and widget types, so the Object
 * fields must be cast according to variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

import app.ui2.UiHelper;

/**
 * ViewBinding：inflate 对应 item_day_today.xml，其余构造函数供另外两种布局使用。
 */
public final class DayTodayBinding {
    /**
     * 2 from bind, 1 and 0 from the other two constructors.
     */
    public final int variant;

    public final ConstraintLayout root;

    /**
     * A plain View in variants 2 and 1, and a ConstraintLayout in variant 0.
     */
    public final Object circle;

    public final TextView date;

    /**
     * A View in variant 2, a LinearLayout in variant 1 and a ConstraintLayout in variant 0.
     */
    public final Object divider;

    /**
     * A TextView in variants 2 and 1, but a ViewStub in variant 0, so a cast to TextView fails
     * there.
     */
    public final Object emoji;
    public final ImageView icon;
    /**
     * In variant 2 this is the root view, because bind passes that view for both root and content.
     */
    public final ConstraintLayout content;
    /**
     * A TextView except in variant 0, where it holds a FloatingActionButton.
     */
    public final Object textView35;
    /**
     * A TextView in variant 2, a RadiusFrameLayout in 1 and a RecyclerViewAtViewPager2 in 0.
     */
    public final Object title;
    /**
     * A View in 2, a TextView in 1 and a SpringBackLayout in 0.
     */
    public final Object today;
    /**
     * A View in variants 2 and 1, and a Toolbar in variant 0.
     */
    public final Object todayBackground;

    /**
     * Variant 2 constructor, called by bind, with parameters in bind's lookup order and content
     * inserted after imageView69.
     */
    public DayTodayBinding(
            @NonNull ConstraintLayout root,
            @NonNull View circle,
            @NonNull TextView date,
            @NonNull View divider,
            @NonNull TextView emoji,
            @NonNull ImageView icon,
            @NonNull ImageView imageView69,
            @NonNull ConstraintLayout content,
            @NonNull TextView textView35,
            @NonNull TextView title,
            @NonNull View today,
            @NonNull View todayBackground
    ) {
        this.variant = 2;
        this.root = root;
        this.circle = circle;
        this.date = date;
        this.divider = divider;
        this.emoji = emoji;
        this.icon = icon;
        this.content = content;
        this. textView35 =  textView35;
        this.title = title;
        this.today = today;
        this.todayBackground = todayBackground;
    }

    public DayTodayBinding(ConstraintLayout root, View circle, TextView date, LinearLayout divider, TextView emoji,
            TextView textView35, ImageView icon, ImageView imageView, RadiusFrameLayout title,
            ConstraintLayout content, TextView today, View todayBackground) {
        this.variant = 1;
        this.root = root;
        this.circle = circle;
        this.date = date;
        this.divider = divider;
        this.emoji = emoji;
        this.textView35 = textView35;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.today = today;
        this.todayBackground = todayBackground;
    }

    public DayTodayBinding(ConstraintLayout root, ViewStub emoji, FloatingActionButton textView35, ImageView icon,
            ImageView imageView, RecyclerViewAtViewPager2 title, ConstraintLayout content, SpringBackLayout today,
            TextView date, Toolbar todayBackground, ConstraintLayout circle, ConstraintLayout divider) {
        this.variant = 0;
        this.root = root;
        this.emoji = emoji;
        this.textView35 = textView35;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.today = today;
        this.date = date;
        this.todayBackground = todayBackground;
        this.circle = circle;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    /**
     * Inflates with attachToRoot false so bind gets the item's own root. Passing attachToParent
     * true requires a non-null parent, since parent.addView is then called on it.
     */
    @NonNull
    public static DayTodayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_day_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id must exist in item_day_today with a matching widget type. A missing id throws
     * through missing, and a wrong type throws ClassCastException at the cast.
     */
    @NonNull
    private static DayTodayBinding bind(@NonNull View view) {
        int id;

        // Looked up as R.id.cricle and stored as circle, with no cast.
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

        id = R.id.imageView69;
        ImageView imageView69 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView69 == null) {
            throw missing(view, id);
        }

        id = R.id.textView35;
        TextView textView35 = (TextView) UiHelper.findChildViewById(view, id);
        if (textView35 == null) {
            throw missing(view, id);
        }

        id = R.id.title;
        TextView title = (TextView) UiHelper.findChildViewById(view, id);
        if (title == null) {
            throw missing(view, id);
        }

        id = R.id.today;
        View today = UiHelper.findChildViewById(view, id);
        if (today == null) {
            throw missing(view, id);
        }

        // The layout id is today_bg, stored in the todayBackground field.
        id = R.id.today_bg;
        View todayBackground = UiHelper.findChildViewById(view, id);
        if (todayBackground == null) {
            throw missing(view, id);
        }


        // The root view is passed twice, as root and content, so item_day_today's top element must
        // be a ConstraintLayout for both casts.
        return new DayTodayBinding(
                (ConstraintLayout) view,
                circle,
                date,
                divider,
                emoji,
                icon,
                imageView69,
                (ConstraintLayout) view,
                textView35,
                title,
                today,
                todayBackground);
    }



    /**
     * Builds the exception that bind throws. getResourceName supplies the full resource name of
     * the missing id and throws Resources.NotFoundException for an id the resources do not know.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
