/*
 * Touch listener for the timeline's add-photo button: it records the raw screen touch point on the
 * adapter's activity and shows the pressed image on down and the normal image on up or cancel.
 * ItemLongClickListener reads that touch point to place its popup.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;

public final class GalleryTouchListener implements View.OnTouchListener {
    public final galleryCircleActivity.TimelineAdapter adapter;
    public final galleryCircleActivity.TimelineAdapter.TimelineViewHolder holder;

    public GalleryTouchListener(galleryCircleActivity.TimelineAdapter picturesAdapter, galleryCircleActivity.TimelineAdapter.TimelineViewHolder picturesHolder) {
        this.adapter = picturesAdapter;
        this.holder = picturesHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent evt) {
        adapter.activity.touchX = (int) evt.getRawX();
        adapter.activity.touchY = (int) evt.getRawY();
        // 0 is ACTION_DOWN, 3 ACTION_CANCEL, 1 ACTION_UP; the holder must be a
        // TimelineAddViewHolder for these actions or the cast fails.
        if (evt.getAction() == 0) {
            ((galleryCircleActivity.TimelineAdapter.TimelineAddViewHolder) holder).picAdd.setImageResource(R.drawable.ic_button_photo_pressed);
            return false;
        } else if (evt.getAction() == 3 || evt.getAction() == 1) {
            ((galleryCircleActivity.TimelineAdapter.TimelineAddViewHolder) holder).picAdd.setImageResource(R.drawable.ic_button_photo_normal);
            return false;
        } else {
            // False in every branch leaves the event unconsumed, so long-click detection still
            // works.
            return false;
        }
    }
}
