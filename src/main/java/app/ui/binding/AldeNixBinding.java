/*
 * Holds direct references to the views of the activity_post_records layout, so a screen can reach
 * them without repeated lookups. inflate creates the layout without attaching it to any parent and
 * hands it to bind. bind looks up each required child by id in a fixed sequence, casts it to its
 * expected widget type, and throws a NullPointerException that names the first id it cannot find.
 * The views it finds go to the constructor, which copies a selection of them into public final
 * fields, so no reference changes after construction. getRoot returns the inflated top-level
 * layout for the caller to display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.daysasd.R;

import app.ui2.UiHelper;

/**
 * ViewBinding：匹配 activity_post_records.xml（用于发布/记录页）。
 */
public final class AldeNixBinding {
    /**
     * The top-level layout. bind passes the inflated view itself, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final MaterialButton postButton;
    public final EditText editText;
    public final ImageView locationIcon;

    /**
     * Row containers for the album, date and time entries, taken from item_album, item_date and
     * item_time.
     */
    public final ConstraintLayout albumItem;
    public final ConstraintLayout dateItem;
    public final ConstraintLayout timeItem;

    /**
     * tipsLayout and bottomBar, declared further down, are both assigned the layout_tips view, so
     * either name reaches the same object.
     */
    public final ConstraintLayout tipsLayout;
    /**
     * Set from the mainMasterContainer argument. bind passes the root view for that argument, so
     * this is the same object as root.
     */
    public final ConstraintLayout mainContainer;
    /**
     * The rcv_img list. This class only holds the reference and configures nothing on it.
     */
    public final RecyclerView imageList;

    /**
     * textView55 keeps its layout id as its name. albumTitle comes from title_album, and timeValue
     * comes from tv_ll2 rather than from a time-named id.
     */
    public final TextView textView55;
    public final TextView albumTitle;
    public final TextView timeValue;

    public final ConstraintLayout topBar;

    /**
     * Value text views from tv_album and tv_location. view23 stays a plain View with no narrower
     * cast, so it accepts any widget type in the layout.
     */
    public final TextView albumValue;
    public final TextView locationValue;
    public final View view23;

    /**
     * Assigned from the same layout_tips argument as tipsLayout.
     */
    public final ConstraintLayout bottomBar;
    /**
     * Comes from layout_content. locationItem comes from item_location and dateValue from tv_date.
     */
    public final LinearLayout contentLayout;
    public final ConstraintLayout locationItem;
    public final TextView dateValue;

    /**
     * Arguments are matched by position, and many share a type, such as the long runs of
     * ImageView, ConstraintLayout and TextView parameters. Any change to this parameter order must
     * be mirrored in bind's call. A swap between two views of the same type still compiles, but it
     * binds the wrong view to a field without any error.
     */
    public AldeNixBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageView3,
            @NonNull MaterialButton buttonPost,
            @NonNull EditText editText,
            @NonNull ImageView icAlbum,
            @NonNull ImageView icDate,
            @NonNull ImageView icLocation,
            @NonNull ImageView imageView10,
            @NonNull ImageView imageView103,
            @NonNull ImageView imageView15,
            @NonNull ImageView imageView55,
            @NonNull ImageView imageView56,
            @NonNull ImageView imageView9,
            @NonNull ImageView imageViewAlbum,
            @NonNull LinearLayout information,

            @NonNull ConstraintLayout itemAlbum,
            @NonNull ConstraintLayout itemDate,
            @NonNull ConstraintLayout itemLocation,
            @NonNull ConstraintLayout itemTime,
            @NonNull LinearLayout layoutContent,
            @NonNull ConstraintLayout layoutTips,
            @NonNull ConstraintLayout mainMasterContainer,
            @NonNull RecyclerView rcvImg,

            @NonNull TextView textView39,
            @NonNull TextView textView55,
            @NonNull TextView titleAlbum,
            @NonNull TextView titleDate,
            @NonNull TextView titleLocation,
            @NonNull TextView titleTime,

            @NonNull ConstraintLayout topBar,
            @NonNull TextView tvAlbum,
            @NonNull TextView tvDate,
            @NonNull TextView tvLl2,
            @NonNull TextView tvLocation,

            @NonNull View view0,
            @NonNull View view23,
            @NonNull View view3,
            @NonNull View view5) {
        this.root = root;
        this.postButton = buttonPost;
        this.editText = editText;
        // locationIcon is the ic_location view.
        this.locationIcon = icLocation;
        this.bottomBar = layoutTips;
        this.contentLayout = layoutContent;
        this.locationItem = itemLocation;
        this.dateValue = tvDate;

        this.albumItem = itemAlbum;
        this.dateItem = itemDate;
        this.timeItem = itemTime;

        this.tipsLayout = layoutTips;
        this.mainContainer = mainMasterContainer;
        this.imageList = rcvImg;

        this.textView55 = textView55;
        this.albumTitle = titleAlbum;
        this.timeValue = tvLl2;

        this.topBar = topBar;

        this.albumValue = tvAlbum;
        this.locationValue = tvLocation;
        this.view23 = view23;
    }

    /**
     * Returns the root field, the inflated top-level ConstraintLayout, which is not yet attached
     * to any parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout_ attributes are not
     * resolved against any parent until the caller attaches it. The result goes straight to bind,
     * which throws if the layout lacks any required id.
     */
    @NonNull
    public static AldeNixBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_post_records, null, false);
        return bind(root);
    }

    /**
     * Reuses the single id variable so that missing always receives the id that just failed.
     * Binding stops at the first absent view, so one exception reports only one missing id even
     * when several are gone. Each cast throws ClassCastException if the layout declares a
     * different widget type for that id. Every id looked up here must exist in the layout, even
     * where the constructor keeps no field for it, or binding throws.
     */
    @NonNull
    private static AldeNixBinding bind(@NonNull View view) {
        int id;

        // button_back is passed to the constructor's imageView3 parameter.
        id = R.id.button_back;
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(view, id);
        if (buttonBack == null) {
            throw missing(view, id);
        }

        id = R.id.button_post;
        MaterialButton buttonPost = (MaterialButton) UiHelper.findChildViewById(view, id);
        if (buttonPost == null) {
            throw missing(view, id);
        }

        id = R.id.editText;
        EditText editText = (EditText) UiHelper.findChildViewById(view, id);
        if (editText == null) {
            throw missing(view, id);
        }

        id = R.id.ic_album;
        ImageView icAlbum = (ImageView) UiHelper.findChildViewById(view, id);
        if (icAlbum == null) {
            throw missing(view, id);
        }

        id = R.id.ic_date;
        ImageView icDate = (ImageView) UiHelper.findChildViewById(view, id);
        if (icDate == null) {
            throw missing(view, id);
        }

        id = R.id.ic_location;
        ImageView icLocation = (ImageView) UiHelper.findChildViewById(view, id);
        if (icLocation == null) {
            throw missing(view, id);
        }

        id = R.id.imageView10;
        ImageView imageView10 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView10 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView103;
        ImageView imageView103 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView103 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView15;
        ImageView imageView15 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView15 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView55;
        ImageView imageView55 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView55 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView56;
        ImageView imageView56 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView56 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView9;
        ImageView imageView9 = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageView9 == null) {
            throw missing(view, id);
        }

        id = R.id.imageView_album;
        ImageView imageViewAlbum = (ImageView) UiHelper.findChildViewById(view, id);
        if (imageViewAlbum == null) {
            throw missing(view, id);
        }

        id = R.id.information;
        LinearLayout information = (LinearLayout) UiHelper.findChildViewById(view, id);
        if (information == null) {
            throw missing(view, id);
        }

        id = R.id.item_album;
        ConstraintLayout itemAlbum = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (itemAlbum == null) {
            throw missing(view, id);
        }

        id = R.id.item_date;
        ConstraintLayout itemDate = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (itemDate == null) {
            throw missing(view, id);
        }

        id = R.id.item_location;
        ConstraintLayout itemLocation = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (itemLocation == null) {
            throw missing(view, id);
        }

        id = R.id.item_time;
        ConstraintLayout itemTime = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (itemTime == null) {
            throw missing(view, id);
        }

        id = R.id.layout_content;
        LinearLayout layoutContent = (LinearLayout) UiHelper.findChildViewById(view, id);
        if (layoutContent == null) {
            throw missing(view, id);
        }

        id = R.id.layout_tips;
        ConstraintLayout layoutTips = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (layoutTips == null) {
            throw missing(view, id);
        }

        id = R.id.rcv_img;
        RecyclerView rcvImg = (RecyclerView) UiHelper.findChildViewById(view, id);
        if (rcvImg == null) {
            throw missing(view, id);
        }

        id = R.id.textView39;
        TextView textView39 = (TextView) UiHelper.findChildViewById(view, id);
        if (textView39 == null) {
            throw missing(view, id);
        }

        id = R.id.textView55;
        TextView textView55 = (TextView) UiHelper.findChildViewById(view, id);
        if (textView55 == null) {
            throw missing(view, id);
        }

        id = R.id.title_album;
        TextView titleAlbum = (TextView) UiHelper.findChildViewById(view, id);
        if (titleAlbum == null) {
            throw missing(view, id);
        }

        id = R.id.title_date;
        TextView titleDate = (TextView) UiHelper.findChildViewById(view, id);
        if (titleDate == null) {
            throw missing(view, id);
        }

        id = R.id.title_location;
        TextView titleLocation = (TextView) UiHelper.findChildViewById(view, id);
        if (titleLocation == null) {
            throw missing(view, id);
        }

        id = R.id.title_time;
        TextView titleTime = (TextView) UiHelper.findChildViewById(view, id);
        if (titleTime == null) {
            throw missing(view, id);
        }

        id = R.id.topBar;
        ConstraintLayout topBar = (ConstraintLayout) UiHelper.findChildViewById(view, id);
        if (topBar == null) {
            throw missing(view, id);
        }

        id = R.id.tv_album;
        TextView tvAlbum = (TextView) UiHelper.findChildViewById(view, id);
        if (tvAlbum == null) {
            throw missing(view, id);
        }

        id = R.id.tv_date;
        TextView tvDate = (TextView) UiHelper.findChildViewById(view, id);
        if (tvDate == null) {
            throw missing(view, id);
        }

        id = R.id.tv_ll2;
        TextView tvLl2 = (TextView) UiHelper.findChildViewById(view, id);
        if (tvLl2 == null) {
            throw missing(view, id);
        }

        id = R.id.tv_location;
        TextView tvLocation = (TextView) UiHelper.findChildViewById(view, id);
        if (tvLocation == null) {
            throw missing(view, id);
        }

        // view0, view23, view3 and view5 are fetched without a cast, so any widget type under
        // these ids is accepted.
        id = R.id.view0;
        View view0 = UiHelper.findChildViewById(view, id);
        if (view0 == null) {
            throw missing(view, id);
        }

        id = R.id.view23;
        View view23 = UiHelper.findChildViewById(view, id);
        if (view23 == null) {
            throw missing(view, id);
        }

        id = R.id.view3;
        View view3 = UiHelper.findChildViewById(view, id);
        if (view3 == null) {
            throw missing(view, id);
        }

        id = R.id.view5;
        View view5 = UiHelper.findChildViewById(view, id);
        if (view5 == null) {
            throw missing(view, id);
        }

        // The inflated view is passed twice, as root and as mainMasterContainer, and both casts
        // require the layout's top element to be a ConstraintLayout. The argument order here must
        // line up exactly with the constructor's parameter list.
        return new AldeNixBinding(
                (ConstraintLayout) view,
                buttonBack,
                buttonPost,
                editText,
                icAlbum,
                icDate,
                icLocation,
                imageView10,
                imageView103,
                imageView15,
                imageView55,
                imageView56,
                imageView9,
                imageViewAlbum,
                information,
                itemAlbum,
                itemDate,
                itemLocation,
                itemTime,
                layoutContent,
                layoutTips,
                (ConstraintLayout) view,
                rcvImg,
                textView39,
                textView55,
                titleAlbum,
                titleDate,
                titleLocation,
                titleTime,
                topBar,
                tvAlbum,
                tvDate,
                tvLl2,
                tvLocation,
                view0,
                view23,
                view3,
                view5);
    }

    /**
     * Builds the exception for a missing view without throwing it; bind throws it. getResourceName
     * turns the numeric id into its full package:type/entry name. It throws
     * Resources.NotFoundException itself if the view's resources do not know the id.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
