/*
 * Holds the views of the glass share card, passed in by a caller that has already found them. The
 * constructor keeps the ones the card code uses and stores some under new names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of fragment_glass_card (the glass share card). */
public final class GlassCardBinding {
    public final ConstraintLayout rootView;
    /** The whole card: scaled and captured. */
    public final ConstraintLayout captureView;
    /** Backdrop coloured with the cover's vibrant colour. */
    public final ImageView background;
    public final ImageView cover;
    public final View coverImg;
    public final ImageView imgLayout;
    public final TextView date;
    public final TextView days;
    public final TextView title;

    public GlassCardBinding(ConstraintLayout rootView, View cover, View coverBig, View coverImg, TextView date, TextView days,
                            ImageView imageView18, ImageView imgBackground, ImageView imgLayout, ImageView imgYinhao,
                            ConstraintLayout layout, ConstraintLayout captureView, TextView title, View view33) {
        this.rootView = rootView;
        this.captureView = captureView;
        // background is filled from the imgBackground argument, not from a parameter of the same
        // name.
        this.background = imgBackground;
        // The cover argument is typed View but cast here, so anything other than an ImageView
        // throws ClassCastException at construction.
        this.cover = (ImageView) cover;
        this.coverImg = coverImg;
        this.imgLayout = imgLayout;
        this.date = date;
        this.days = days;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
