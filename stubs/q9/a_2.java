/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: the drawable a theme attribute names, else the default one.
 */
package q9;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static Drawable d(Context context, int attr, int defaultRes) {
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0;
        return ContextCompat.getDrawable(context, found ? value.resourceId : defaultRes);
    }
}
