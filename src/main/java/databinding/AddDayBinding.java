/*
 * Holds a final reference to each view of the add-day screen so the activity reads fields instead
 * of looking views up. The constructor receives every view already resolved and stores each one
 * under the field of the same position. Nothing here inflates or searches a layout. The caller
 * must pass the views in exactly the parameter order. getRoot then hands back the top view. The
 * binding holds no state beyond these references and does no work of its own.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_add_day, filled by addDayActivity in the order of its constructor.
 * Fields carry the names the screen reads; the comment after each names its id.
 */
public final class AddDayBinding {
    /**
     * getRoot returns this field, not revealLayout. The two are separate parameters, so they point
     * at one view only when the caller passes the same view for both.
     */
    public final ConstraintLayout rootLayout;     // root
    public final MaterialButton button;           // button: save
    public final View cover;                      // cover
    public final TextView dateType;               // date_type: 公历 / 农历
    public final TextView dateType2;              // date_type2
    public final View dividerLabel;               // divider_label
    public final View dividerLoop;                // divider_loop
    public final EditText titleEdit;              // edittext
    /**
     * The fifteen ImageView fields from typeIcon to coverImage share one type. Two of them swapped
     * at the constructor call still compile and silently bind the wrong icons, so the argument
     * order must match this list.
     */
    public final ImageView typeIcon;              // imageView20
    public final ImageView endIcon;               // imageView213
    public final ImageView calendarIcon;          // imageView23
    public final ImageView labelIcon;             // imageView24
    public final ImageView repeatIcon;            // imageView31
    public final ImageView pictureIcon;           // imageView32
    public final ImageView emojiIcon;             // imageView322
    public final ImageView recordIcon;            // imageView34
    public final ImageView imageView36;           // imageView36
    public final ImageView imageView37;           // imageView37
    public final ImageView imageView451;          // imageView451
    public final ImageView emojiBackground;       // imageView_color
    public final ImageView imageViewPic;          // imageView_pic
    public final ImageView imageview;             // imageview
    public final ImageView coverImage;            // img_content
    public final ConstraintLayout labelItem;      // item_color: the label row
    /**
     * Typed as plain View, unlike the other row fields, so only View methods are reachable on it
     * without a cast.
     */
    public final View endTimeItem;                // item_date_click: the end date row
    public final ConstraintLayout emojiItem;      // item_emoji
    public final ConstraintLayout pictureItem;    // item_picture
    public final ConstraintLayout startTimeItem;  // item_startTime
    public final TextView quoteText;              // note: the quote shown on pull-down
    public final ConstraintLayout revealLayout;   // root again: the circular reveal target
    public final NestedScrollView scrollView;     // scrollView
    public final SpringBackLayout springBack;     // springBack
    public final SwitchCompat repeatSwitch;       // switch1
    /**
     * Many TextView fields follow in a row. As with the icons, the compiler cannot catch a swapped
     * pair, and a wrong order shows up only as text landing in the wrong place.
     */
    public final TextView startTimeText;          // text_starttime
    public final TextView typeText;               // text_type
    public final TextView labelText;              // textView2
    public final TextView startTimeTitle;         // textView36
    public final TextView textView38;             // textView38
    public final TextView textView48;             // textView48
    public final TextView coverState;             // textView_cover
    public final TextView emojiText;              // textView_emoji
    public final Toolbar toolbar;                 // toolbar
    public final TextView topText;                // top_text
    public final TextView topTitle;               // top_title
    public final ConstraintLayout topbar;         // topbar
    public final TextView endTitle;               // tv_end_title
    public final TextView pullHint;               // tv_tip_age: pull-down hint
    public final TextView pullSubHint;            // tv_tip_age2
    public final View typeItem;                   // view22: the type row
    public final View repeatItem;                 // view24: the repeat row
    public final View view25;                     // view25
    public final View titleItem;                  // view8: the title row
    public final View view81;                     // view81

    /**
     * Takes the views unchecked. A null argument is stored as null and fails only when a caller
     * later touches that field.
     */
    public AddDayBinding(ConstraintLayout rootLayout, MaterialButton button, View cover, TextView dateType, TextView dateType2,
                         View dividerLabel, View dividerLoop, EditText titleEdit, ImageView typeIcon, ImageView endIcon,
                         ImageView calendarIcon, ImageView labelIcon, ImageView repeatIcon, ImageView pictureIcon,
                         ImageView emojiIcon, ImageView recordIcon, ImageView imageView36, ImageView imageView37,
                         ImageView imageView451, ImageView emojiBackground, ImageView imageViewPic, ImageView imageview,
                         ImageView coverImage, ConstraintLayout labelItem, View endTimeItem, ConstraintLayout emojiItem,
                         ConstraintLayout pictureItem, ConstraintLayout startTimeItem, TextView quoteText,
                         ConstraintLayout revealLayout, NestedScrollView scrollView, SpringBackLayout springBack,
                         SwitchCompat repeatSwitch, TextView startTimeText, TextView typeText, TextView labelText,
                         TextView startTimeTitle, TextView textView38, TextView textView48, TextView coverState,
                         TextView emojiText, Toolbar toolbar, TextView topText, TextView topTitle, ConstraintLayout topbar,
                         TextView endTitle, TextView pullHint, TextView pullSubHint, View typeItem, View repeatItem,
                         View view25, View titleItem, View view81) {
        // Every field is final, so Java requires each to be assigned exactly once here. Adding a
        // field means adding both a parameter and an assignment, or the class will not compile.
        this.rootLayout = rootLayout;
        this.button = button;
        this.cover = cover;
        this.dateType = dateType;
        this.dateType2 = dateType2;
        this.dividerLabel = dividerLabel;
        this.dividerLoop = dividerLoop;
        this.titleEdit = titleEdit;
        this.typeIcon = typeIcon;
        this.endIcon = endIcon;
        this.calendarIcon = calendarIcon;
        this.labelIcon = labelIcon;
        this.repeatIcon = repeatIcon;
        this.pictureIcon = pictureIcon;
        this.emojiIcon = emojiIcon;
        this.recordIcon = recordIcon;
        this.imageView36 = imageView36;
        this.imageView37 = imageView37;
        this.imageView451 = imageView451;
        this.emojiBackground = emojiBackground;
        this.imageViewPic = imageViewPic;
        this.imageview = imageview;
        this.coverImage = coverImage;
        this.labelItem = labelItem;
        this.endTimeItem = endTimeItem;
        this.emojiItem = emojiItem;
        this.pictureItem = pictureItem;
        this.startTimeItem = startTimeItem;
        this.quoteText = quoteText;
        this.revealLayout = revealLayout;
        this.scrollView = scrollView;
        this.springBack = springBack;
        this.repeatSwitch = repeatSwitch;
        this.startTimeText = startTimeText;
        this.typeText = typeText;
        this.labelText = labelText;
        this.startTimeTitle = startTimeTitle;
        this.textView38 = textView38;
        this.textView48 = textView48;
        this.coverState = coverState;
        this.emojiText = emojiText;
        this.toolbar = toolbar;
        this.topText = topText;
        this.topTitle = topTitle;
        this.topbar = topbar;
        this.endTitle = endTitle;
        this.pullHint = pullHint;
        this.pullSubHint = pullSubHint;
        this.typeItem = typeItem;
        this.repeatItem = repeatItem;
        this.view25 = view25;
        this.titleItem = titleItem;
        this.view81 = view81;
    }

    /**
     * Returns the top view of the screen. revealLayout is not consulted here.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
