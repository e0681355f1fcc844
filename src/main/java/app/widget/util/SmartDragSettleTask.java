/*
 * Settles a SmartDragLayout by scrolling through the gap between its m and its current scrollY,
 * using a third of the gap when both g and j are set, so a gap of 90 becomes 30. The scroll runs
 * as a posted smooth SmartDragSmoothScroll, and k is then set to 3.
 */
package app.widget.util;

import com.lxj.xpopup.widget.SmartDragLayout;

public class SmartDragSettleTask implements Runnable {
    public final SmartDragLayout layout;

    public SmartDragSettleTask(SmartDragLayout smartDragLayout) {
        this.layout = smartDragLayout;
    }

    @Override
    public void run() {
        SmartDragLayout smartDragLayout = this.layout;
        int scrollY = smartDragLayout.m - smartDragLayout.getScrollY();
        SmartDragLayout smartDragLayout2 = this.layout;
        if (smartDragLayout2.g && smartDragLayout2.j) {
            scrollY /= 3;
        }
        smartDragLayout2.post(new SmartDragSmoothScroll(smartDragLayout2, scrollY, true));
        this.layout.k = 3;
    }
}
