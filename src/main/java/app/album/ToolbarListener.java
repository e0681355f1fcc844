/*
 * Main-screen toolbar listener. A tap-target prompt entering state 3 or 6 restores the toolbar's
 * navigation icon. During spring-back near the top (headerScrollY of 50 or less), the header
 * layout and content fade with the spring value. Menu clicks go to handleMenuItem.
 */
package app.album;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

import java.util.Objects;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * 主界面工具栏监听器
 */
public final class ToolbarListener implements Toolbar.OnMenuItemClickListener, SpringBackLayout.OnSpringListener, MaterialTapTargetPrompt.PromptStateChangeListener {


    public final MainActivity activity;

    public ToolbarListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * MaterialTapTargetPrompt 回调
     */
    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int i) {
        MainActivity activity = this.activity;
        int i2 = MainActivity.initFlag;
        Objects.requireNonNull(activity);
        // Every other prompt state leaves the icon as it is.
        if (i == 6 || i == 3) {
            activity.binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_menu);
        }
    }

    /**
     * SpringBackLayout 弹回动画事件监听
     */
    @Override
    public void onSpring(double value, float f) {
        MainActivity activity = this.activity;
        int i = MainActivity.initFlag;
        Objects.requireNonNull(activity);
        if (f != 0.0f && activity.headerScrollY <= 50) {
            // f2 is the value times 5. Exactly 1 or 5 does nothing, and above 1 both views are set
            // fully transparent.
            float f2 = (float) (value * 5.0d);
            if (f2 != 1.0f && f2 != 5.0f) {
                if (f2 > 1.0f) {
                    activity.binding.header.layout.setAlpha(0.0f);
                    activity.binding.header.content.setAlpha(0.0f);
                    return;
                }
                // Alpha falls 1.5 times as fast as f2. For example, f2 = 0.4 gives 0.4, and the
                // result reaches 0 at f2 = 2/3.
                activity.binding.header.layout.setAlpha(1.0f - (f2 * 1.5f));
                activity.binding.header.content.setAlpha(1.0f - (f2 * 1.5f));
            }
        }
    }

    /**
     * 主界面工具栏点击事件
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity activity = this.activity;
        int i = MainActivity.initFlag;
        activity.handleMenuItem(menuItem);
        // Returning false reports the click as not consumed.
        return false;
    }

}
