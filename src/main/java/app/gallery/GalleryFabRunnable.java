/*
 * Work posted for the gallery activity's floating action button, chosen by kind. Kind 0 registers
 * "fab" as the shared element and finishes with the exit transition. Any other kind shows the
 * button again.
 */
package app.gallery;

import app.common.ActivityHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.util.ArrayList;

public final class GalleryFabRunnable implements Runnable {
    public final int kind;
    public final galleryCircleActivity activity;

    public GalleryFabRunnable(galleryCircleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The shared-element names are handed over before finishAfterTransition is called,
                // so they are already in place when the exit transition starts.
                ArrayList<String> names3 = new ArrayList<>();
                names3.add("fab");
                ActivityHelper.setSharedElements(activity, names3);
                activity.finishAfterTransition();
                break;
            default:
                ((FloatingActionButton) activity.binding.textView35).show();
                break;
        }
    }
}
