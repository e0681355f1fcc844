package calendar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;

import com.elderex.daysasd.R;

import app.BaseActivity;
import app.statusbar.StatusBarCompat;

/**
 * The screens' theme helper: whether night mode is on, and the system bars that go with it.
 * Screens call applyTheme in onCreate and compare isNightMode with the mode they last applied.
 */
public class LunarCalendar {

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Transparent status bar with icons readable on the theme's background, navigation bar in that background. */
    public static void applyTheme(BaseActivity activity) {
        TypedValue value = new TypedValue();
        int background = activity.getTheme().resolveAttribute(R.attr.backgroundColor, value, true)
                ? value.data : (isNightMode(activity) ? Color.BLACK : Color.WHITE);
        StatusBarCompat.setBarColors(activity, Color.TRANSPARENT, background, !isNightMode(activity));
    }
}
