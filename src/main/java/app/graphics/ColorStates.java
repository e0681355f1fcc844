package app.graphics;

import android.content.res.ColorStateList;

/**
 * Text colours that follow a view's state.
 */
public final class ColorStates {
    /**
     * normal, pressed, focused and disabled colours; pressed and focused apply while enabled.
     */
    public static ColorStateList create(int normal, int pressed, int focused, int disabled) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, disabled, normal});
    }
}
