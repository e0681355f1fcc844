/*
 * Lets one class serve two layouts. Each constructor fills its own set of fields and sets the
 * other set to null. The two constructors differ only in their parameter types, so the argument
 * types pick which one runs. A caller must read only the fields of its own layout, or check for
 * null first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pl.wheelview.WheelView;

/**
 * ViewBinding of two layouts, told apart by variant: 1 is layout_sycn_media.xml (sycnActivity's
 * media page), 0 is dialog_month_choose.xml (the gallery's year and month picker). Views the
 * other layout lacks stay null.
 */
public final class LayoutSycnMediaBinding {
    /**
     * Stored exactly as the caller passes it. It is not checked against the constructor used, so
     * it tells the layout apart only if callers pass the matching number.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    public final MaterialButton helpButton;
    public final View syncMediaButton;
    public final TextView mediaDateText;
    public final View fileIcon;
    public final View mediaCloudImage;
    public final MaterialButton buttonConfirm;
    public final ConstraintLayout newLayout;
    public final TextView title;
    public final WheelView wheelMonth;
    public final WheelView wheelYear;

    /**
     * Media page constructor. syncMediaButton comes in as a MaterialButton but is stored in a
     * plain View field, so code needing button methods must cast it back.
     */
    public LayoutSycnMediaBinding(ConstraintLayout rootView, MaterialButton helpButton, MaterialButton syncMediaButton,
            TextView mediaDateText, View fileIcon, View mediaCloudImage, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.syncMediaButton = syncMediaButton;
        this.mediaDateText = mediaDateText;
        this.fileIcon = fileIcon;
        this.mediaCloudImage = mediaCloudImage;
        this.buttonConfirm = null;
        this.newLayout = null;
        this.title = null;
        this.wheelMonth = null;
        this.wheelYear = null;
    }

    /**
     * Picker constructor. wheelYear and wheelMonth are WheelView widgets from com.pl.wheelview,
     * newLayout is the inner layout and title its heading; every media page field is null
     * afterwards.
     */
    public LayoutSycnMediaBinding(ConstraintLayout rootView, MaterialButton buttonConfirm, ConstraintLayout newLayout,
            TextView title, WheelView wheelMonth, WheelView wheelYear, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.newLayout = newLayout;
        this.title = title;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
        this.helpButton = null;
        this.syncMediaButton = null;
        this.mediaDateText = null;
        this.fileIcon = null;
        this.mediaCloudImage = null;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
