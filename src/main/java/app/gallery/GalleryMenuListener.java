/*
 * Handles toolbar menu clicks for the gallery activity and the results of screens it launched. The
 * record item starts a post, skip opens the month picker, and viewType toggles the list style,
 * saves it under an MMKV key and reloads. Any returned Intent triggers a reload.
 */
package app.gallery;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import launcher.ActivityLauncher;

public final class GalleryMenuListener implements Toolbar.OnMenuItemClickListener, ActivityLauncher.Callback {
    public final galleryCircleActivity activity;

    public GalleryMenuListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.record) {
            activity.startPostRecord();
        } else if (id == R.id.skip) {
            activity.showMonthPicker();
        } else if (id == R.id.viewType) {
            // While content's alpha is below 0.5 the click is dropped and returns false, leaving
            // viewType unchanged.
            if (((ConstraintLayout) activity.binding.content).getAlpha() < 0.5) return false;
            // Only 0 and 1 are toggled. Any other viewType stays as it is, but is still
            // redrawn and refreshed.
            if (activity.viewType == 0) {
                activity.viewType = 1;
            } else if (activity.viewType == 1) {
                activity.viewType = 0;
            }
            activity.updateViewTypeIcon();
            // The new viewType is stored before loadRecords, so the saved value already matches
            // what the reload draws.
            MMKV.defaultMMKV().encode("viewtype_cricle", activity.viewType);
            activity.loadRecords();
        }
        // Returns false for every item, whether it was handled or not.
        return false;
    }

    @Override
    public void onResult(Object o1, Object o2) {
        Intent data = (Intent) o2;
        if (data != null) {
            activity.loadRecords();
        }
    }
}
