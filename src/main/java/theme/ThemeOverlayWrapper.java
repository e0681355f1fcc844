package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.elderex.daysasd.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in a ContextThemeWrapper that carries the materialThemeOverlay found in attrs or the default
 * style, then reapplies any explicit theme attribute on top of it.
 */
public class ThemeOverlayWrapper {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    public static Context wrap(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes)
    {
        TypedArray a = context
                .obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Wrapping is skipped when no overlay is set, or when the context is already a
        // ContextThemeWrapper of this overlay id, so the same overlay is not stacked twice.
        boolean themeEnforced =
                (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        if (themeOverlayId == 0 || themeEnforced) {
            return context;
        }

        Context wrapped = new ContextThemeWrapper(context, themeOverlayId);

        // the theme attributes are read from the original context
        a = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidThemeId = a.getResourceId(0, 0);
        int appCompatThemeId = a.getResourceId(1, 0);
        a.recycle();

        // android:theme takes precedence over the app theme attribute; applyStyle with force true
        // lets it override values from the overlay.
        int theme = androidThemeId;

        if(theme==0){
            theme = appCompatThemeId;
        }
        if (theme != 0) {
            wrapped.getTheme().applyStyle(theme, true);
        }
        return wrapped;
    }

}
