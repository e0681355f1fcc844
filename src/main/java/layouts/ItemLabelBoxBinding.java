/*
 * Holds the views of the sync screen's data page: the root layout, the sync-data and upload
 * buttons, the date text and two images. They are set once in the constructor and read through the
 * public fields or getRootView.
 */
package layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of layout_sycn_data (the data page of the sync screen). */
public final class ItemLabelBoxBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton syncDataButton;
    public final MaterialButton uploadButton;
    public final TextView dateText;
    public final ImageView icon;
    public final ImageView cloudImage;

    public ItemLabelBoxBinding(ConstraintLayout rootView, MaterialButton syncDataButton, MaterialButton uploadButton,
                               TextView dateText, ImageView icon, ImageView cloudImage, int variant) {
        this.rootView = rootView;
        this.syncDataButton = syncDataButton;
        this.uploadButton = uploadButton;
        this.dateText = dateText;
        this.icon = icon;
        this.cloudImage = cloudImage;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
