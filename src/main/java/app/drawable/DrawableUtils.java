package app.drawable;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /** A copy of the drawable with its own state, so a tint on it leaves the original alone. */
    public static Drawable mutate(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return (state != null ? state.newDrawable() : drawable).mutate();
    }
}
