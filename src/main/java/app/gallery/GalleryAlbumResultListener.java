/*
 * Reads the result Intent returned from a launched screen. It marks the gallery activity's album
 * as changed when the result says so, and reloads the records when the date or an item changed.
 */
package app.gallery;

import android.content.Intent;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import launcher.ActivityLauncher;
import ui.datepicker.PickerState;

public final class GalleryAlbumResultListener implements PickerState.PickCallback, ActivityLauncher.Callback {
    public final galleryCircleActivity activity;

    public GalleryAlbumResultListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o1, Object o2) {
        Intent data = (Intent) o2;
        // With no Intent there are no extras to read, so the activity is left as it is.
        if (data == null) return;
        boolean isChange = data.getBooleanExtra("isChangeAlbum", false);
        if (isChange) {
            // The flag is only set here and never cleared, so a later false result keeps an
            // earlier true.
            activity.isChangeAlbum = true;
        }
        boolean isDateChange = data.getBooleanExtra("isDateChange", false);
        if (isDateChange || data.getBooleanExtra("changeItem", false)) {
            activity.loadRecords();
        }
    }
}
