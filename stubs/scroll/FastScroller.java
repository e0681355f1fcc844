/* Stand-in for an internal class of the camera/player/futures code bundled into the app (CameraX, ExoPlayer, Guava futures; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package scroll;

import android.graphics.Rect;
import android.view.View;

/** The drag handle of a scrolling list: the track, the thumb and the drag state. */
public class FastScroller {
    public boolean enabled = true;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragStartOffset;
    public int thumbOffset;
    public int thumbHeight;
    public int touchSlop;
    public boolean dragging;
    public View scrollBar;
    public View container;
    public View thumb;

    public Rect getTrackRect() {
        return new Rect(scrollBar.getLeft(), scrollBar.getTop(), scrollBar.getRight(), scrollBar.getBottom());
    }

    public boolean isInside(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    public void moveThumbTo(int top) {
        int max = Math.max(0, scrollBar.getHeight() - thumbHeight);
        thumbOffset = Math.max(0, Math.min(top, max));
        thumb.setTranslationY(thumbOffset);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
