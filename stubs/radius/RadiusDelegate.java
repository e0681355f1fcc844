/*
 * Stand-in for the radius delegate of com.aries.ui (UIWidget, not served by Maven Central): holds the
 * background colour and corner radius of its view; init() paints them as a rounded background.
 */
package radius;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusDelegate {
    public final View view;
    public int backgroundColor;
    public float radius;

    public RadiusDelegate(View view, float radius) {
        this.view = view;
        this.radius = radius;
    }

    public void init() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
