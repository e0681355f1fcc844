/*
 * Stand-in for PhotoView's tap listener (PhotoView is not served by Maven Central); the app names
 * its one method onSwipeBack. Called with the view and the tap position.
 */
package gestures;

import android.view.View;

public interface OnViewTapListener {
    void onSwipeBack(View view, float x, float y);
}
