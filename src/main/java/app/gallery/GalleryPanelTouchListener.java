/*
 * Touch listener for the circle list's add-photo button: it stores each event's raw screen
 * position on the adapter's activity and swaps the button image between pressed and normal states.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;

public final class GalleryPanelTouchListener implements View.OnTouchListener {
    public final galleryCircleActivity.CircleAdapter owner;
    public final galleryCircleActivity.CircleAdapter.CirclePhotoViewHolder holder;

    public GalleryPanelTouchListener(galleryCircleActivity.CircleAdapter picutreAdapter, galleryCircleActivity.CircleAdapter.CirclePhotoViewHolder picutreHolder) {
        this.owner = picutreAdapter;
        this.holder = picutreHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent evt) {
        // Raw coordinates are relative to the screen, not the view, and every event, moves
        // included, overwrites them.
        owner.activity.touchX = (int) evt.getRawX();
        owner.activity.touchY = (int) evt.getRawY();
        // 0 is ACTION_DOWN, 3 is ACTION_CANCEL and 1 is ACTION_UP; on these the holder must be a
        // CircleAddViewHolder or the cast throws.
        if (evt.getAction() == 0) {
            ((galleryCircleActivity.CircleAdapter.CircleAddViewHolder) holder).picAdd.setImageResource(R.drawable.ic_button_photo_pressed);
            return false;
        } else if (evt.getAction() == 3 || evt.getAction() == 1) {
            ((galleryCircleActivity.CircleAdapter.CircleAddViewHolder) holder).picAdd.setImageResource(R.drawable.ic_button_photo_normal);
            return false;
        } else {
            // Every branch returns false, so the event stays unconsumed and click handling still
            // runs.
            return false;
        }
    }
}
