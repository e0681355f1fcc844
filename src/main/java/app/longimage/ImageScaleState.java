package app.longimage;

import android.graphics.PointF;

/**
 * Where a long-image view starts: scale, centre point and orientation.
 */
public final class ImageScaleState {
    public final float scale;
    public final PointF center;
    public final int orientation;

    public ImageScaleState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
