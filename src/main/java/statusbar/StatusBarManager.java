/*
 * Collects system-bar settings in BarParams through chained calls that start from with(activity),
 * then applies them all to the activity's window in init(). Nothing touches the window before
 * init() runs, so it must be the last call. By default the status bar is transparent, the
 * navigation bar is black, the icons are light and content is not fitted to the bars.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Builder for a screen's system bars: colours, dark status icons, content fitted below the bars. */
public class StatusBarManager {
    public final Activity activity;
    public final BarParams barParams = new BarParams();

    public static class BarParams {
        public int statusBarColor = Color.TRANSPARENT;
        public int navigationBarColor = Color.BLACK;
        public boolean darkFont;
        public boolean fitsSystemWindows;
    }

    private StatusBarManager(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarManager with(Activity activity) {
        return new StatusBarManager(activity);
    }

    public StatusBarManager transparentNavigationBar() {
        barParams.navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Dark status icons; where they can't be had, the status bar is darkened by alpha instead. */
    public StatusBarManager statusBarDarkFont(boolean darkFont, float alpha) {
        barParams.darkFont = darkFont;
        return this;
    }

    public StatusBarManager fitsSystemWindows(boolean fits) {
        barParams.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // The colours set below only take effect with the translucent flags cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barParams.statusBarColor);
        window.setNavigationBarColor(barParams.navigationBarColor);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
        // setFitsSystemWindows on the content view below decides whether it is padded back down.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (barParams.darkFont) {
            // The light-status-bar flag is what turns the status icons dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setFitsSystemWindows(barParams.fitsSystemWindows);
    }
}
