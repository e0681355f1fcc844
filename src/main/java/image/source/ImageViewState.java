/*
 * Serializable snapshot of a view's scale, center point and orientation. The center is copied into
 * two floats because PointF is not Serializable.
 */
package image.source;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {

    public final float scale;
    public final float centerX;
    public final float centerY;
    public final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

}
