/*
 * Inflates the day details layout and caches its child views in final fields, so the screen and
 * the countdown updater read them without searching again. The five day cells and six time cells
 * are the ones TimeUpdateRunnable fills on each tick; the other fields give the title, date, cover
 * image, particle view, music button and the view9..view19 views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.particleView.ParticleCircleView;
import com.elderex.daysasd.R;

/** View binding of activity_day_details: one day with its cover, digit cells and music button. */
public final class ActivityDayDetailsBinding {
    public final ConstraintLayout root;
    public final View view9;
    public final View view10;
    public final View view11;
    public final View view12;
    public final View view13;
    public final View view14;
    public final View view15;
    public final View view16;
    public final View view17;
    public final View view18;
    public final View view19;
    public final TextView title;
    public final TextView date;
    public final ImageView profileImage;
    public final TextView day0;
    public final TextView day1;
    public final TextView day2;
    public final TextView day3;
    public final TextView day4;
    public final TextView hour0;
    public final TextView hour1;
    public final TextView minute0;
    public final TextView minute1;
    public final TextView second0;
    public final TextView second1;
    public final ParticleCircleView dimPleView;
    public final ImageView buttonMusic;

    /**
     * Each lookup searches the whole tree under root, and an id absent from the layout gives null
     * instead of an error, so a renamed id only fails later when its field is used.
     */
    private ActivityDayDetailsBinding(ConstraintLayout root) {
        this.root = root;
        view9 = root.findViewById(R.id.view9);
        view10 = root.findViewById(R.id.view10);
        view11 = root.findViewById(R.id.view11);
        view12 = root.findViewById(R.id.view12);
        view13 = root.findViewById(R.id.view13);
        view14 = root.findViewById(R.id.view14);
        view15 = root.findViewById(R.id.view15);
        view16 = root.findViewById(R.id.view16);
        view17 = root.findViewById(R.id.view17);
        view18 = root.findViewById(R.id.view18);
        view19 = root.findViewById(R.id.view19);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        profileImage = root.findViewById(R.id.profile_image);
        // Ordered as TimeUpdateRunnable indexes them: day4 always takes the last digit of the
        // count, and day0 is used only for a five-digit count.
        day0 = root.findViewById(R.id.day0);
        day1 = root.findViewById(R.id.day1);
        day2 = root.findViewById(R.id.day2);
        day3 = root.findViewById(R.id.day3);
        day4 = root.findViewById(R.id.day4);
        // hour0..second1 take the six characters of "hhmmss" in order, so "093005" puts 0 in
        // hour0, 9 in hour1 and 5 in second1.
        hour0 = root.findViewById(R.id.hour0);
        hour1 = root.findViewById(R.id.hour1);
        minute0 = root.findViewById(R.id.minute0);
        minute1 = root.findViewById(R.id.minute1);
        second0 = root.findViewById(R.id.second0);
        second1 = root.findViewById(R.id.second1);
        dimPleView = root.findViewById(R.id.dimPleView);
        buttonMusic = root.findViewById(R.id.button_music);
    }

    public static ActivityDayDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the XML layout parameters of the root apply only once a
        // container adds it; the cast needs the layout's root to be a ConstraintLayout.
        return new ActivityDayDetailsBinding((ConstraintLayout) inflater.inflate(R.layout.activity_day_details, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
