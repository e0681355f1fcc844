/*
 * Keeps the poster share card views the caller works with: the outer root, the captured card, its
 * coloured backdrop and blurred copy, the cover, the rounded frame, the two day counts, the date
 * and the title. All of them come from the constructor. getRoot returns the outer root, not
 * captureView, so code that scales or captures the card must use captureView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;

/** View binding of fragment_glass_poster (the poster share card). */
public final class PosterCardBinding {
    public final ConstraintLayout rootView;
    /** The whole card: scaled and captured. */
    public final ConstraintLayout captureView;
    /** Backdrop coloured with the cover's vibrant colour. */
    public final ImageView background;
    /** Blurred copy of the card behind it. */
    public final ImageView coverBig2;
    public final ImageView coverImg;
    public final RadiusFrameLayout layout;
    public final TextView days;
    public final TextView days2;
    public final TextView date;
    public final TextView title;

    public PosterCardBinding(ConstraintLayout rootView, View coverBig2, View coverImg, TextView date, LinearLayout dayLayout,
                             TextView days, TextView days2, ImageView imageView33, ImageView imageView38,
                             ImageView imgBackground, ImageView imgYinhao, RadiusFrameLayout layout,
                             ConstraintLayout captureView, TextView title, View view33) {
        this.rootView = rootView;
        // captureView is the thirteenth constructor argument, after layout. Several neighbouring
        // parameters share a type, so a swapped argument compiles without error.
        this.captureView = captureView;
        // background takes imgBackground, the tenth argument.
        this.background = imgBackground;
        // coverBig2 and coverImg arrive typed as View and are cast here, so any view that is not
        // an ImageView throws ClassCastException at construction.
        this.coverBig2 = (ImageView) coverBig2;
        this.coverImg = (ImageView) coverImg;
        this.layout = layout;
        this.days = days;
        this.days2 = days2;
        this.date = date;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
