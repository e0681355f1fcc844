/*
 * Starts a vertical-only scroll on the layout's e from its current position by distance. It then
 * posts an invalidate for the next animation frame so the layout redraws. Duration is l when
 * smooth, otherwise 0.8 of l: an l of 300 gives 240.
 */
package app.widget.util;

import com.lxj.xpopup.widget.SmartDragLayout;

import androidx.core.view.ViewCompat;

public class SmartDragSmoothScroll implements Runnable {
    public final int distance;
    public final SmartDragLayout layout;
    public final boolean smooth;

    public SmartDragSmoothScroll(SmartDragLayout smartDragLayout, int i, boolean z) {
        this.layout = smartDragLayout;
        this.distance = i;
        this.smooth = z;
    }

    @Override
    public void run() {
        SmartDragLayout smartDragLayout = this.layout;
        smartDragLayout.e.startScroll(smartDragLayout.getScrollX(), this.layout.getScrollY(), 0, this.distance, (int) (this.smooth ? this.layout.l : this.layout.l * 0.8f));
        SmartDragLayout smartDragLayout2 = this.layout;
        ViewCompat.postInvalidateOnAnimation(smartDragLayout2);
    }
}
