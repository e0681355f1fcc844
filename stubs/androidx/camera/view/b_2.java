/* Stand-in for CameraX's preview transformation (CameraX is not served by Maven Central, and the camera is the device's): lays the camera's output over the preview so that it fills the view from the centre. */
package androidx.camera.view;

import android.util.Size;
import android.view.View;

public class b_2 {
    /** The size of the camera's output, once a surface was requested. */
    public Size resolution;

    /** Scales the surface view so that the output keeps its aspect ratio and covers the whole view. */
    public void transformView(View surface, int viewWidth, int viewHeight) {
        if (resolution == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / resolution.getWidth(), (float) viewHeight / resolution.getHeight());
        surface.setScaleX(scale * resolution.getWidth() / viewWidth);
        surface.setScaleY(scale * resolution.getHeight() / viewHeight);
    }
}
