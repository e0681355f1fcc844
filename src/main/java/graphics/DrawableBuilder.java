package graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.Arrays;

/**
 * Builds the pay views' composite and rounded drawables.
 */
public final class DrawableBuilder {

    /**
     * One drawable for a control's states: normal, pressed, focused and disabled. A null part
     * leaves its state to the normal drawable.
     */
    public static Drawable composite(Drawable normal, Drawable pressed, Drawable focused, Drawable disabled) {
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (focused != null) {
            states.addState(new int[]{android.R.attr.state_focused}, focused);
        }
        if (disabled != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        return states;
    }

    /** The eight corner radii of a RoundRectShape: radius, or fallback when radius is negative. */
    public static float[] cornerRadii(float radius, float fallback) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius >= 0 ? radius : fallback);
        return radii;
    }
}
