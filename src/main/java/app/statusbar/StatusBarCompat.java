/*
 * Sets the status and navigation bar colors and the icon shade on API 23 and above, and does
 * nothing on older versions. It clears the translucent bar flags and hands the icon shade to
 * DarkStatusBarHelper. restoreLayoutFlags is true only for a transparent status color. It then
 * enables drawing of the bar backgrounds and applies both colors.
 */
package app.statusbar;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import app.BaseActivity;

public class StatusBarCompat {
    public static void setBarColors(
        BaseActivity activity,
        int statusColor,
        int navigationColor,
        boolean isDarkText
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Window window = activity.getWindow();
                // If this throws, the later steps still run, so flags and colors are still
                // applied.
                try {
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception ignored) {}
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // With both force flags false, the layout flags include LAYOUT_FULLSCREEN, so
                // content can draw under a transparent status bar.
                DarkStatusBarHelper.applyDarkIconMode(activity, false, false, statusColor == Color.TRANSPARENT, isDarkText);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusColor);
                window.setNavigationBarColor(navigationColor);
            } catch (Exception ignored) {}
        }
    }
}
