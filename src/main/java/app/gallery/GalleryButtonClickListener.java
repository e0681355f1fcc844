/*
 * Sends a click to the gallery activity according to the kind fixed at construction: kind 0 exits
 * the page, and every other kind starts posting a record.
 */
package app.gallery;

import android.view.View;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public final class GalleryButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final galleryCircleActivity activity;

    public GalleryButtonClickListener(galleryCircleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.exitPage();
                break;
            // Any value other than 0 ends up here, not only 1.
            default:
                activity.startPostRecord();
                break;
        }
    }
}
