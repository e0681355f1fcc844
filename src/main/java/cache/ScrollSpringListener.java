/*
 * Listens to both the page's scroll and its spring-back pull, and writes the title alphas on
 * cacheSettingActivity. onScrollChange records the scroll offset in activity.counter, which
 * onSlide reads to ignore pulls once the page has scrolled.
 */
package cache;

import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;

/** Title fades of the cache settings page: on pull, and as the page scrolls past dpOffset. */
public final class ScrollSpringListener implements NestedScrollView.OnScrollChangeListener, SpringBackLayout.OnSlideListener {
    public final cacheSettingActivity activity;

    public ScrollSpringListener(cacheSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.counter = scrollY;
        // Alpha falls linearly to zero at dpOffset and stays there: scrollY 0 gives 1, and half of
        // dpOffset gives 0.5.
        activity.binding.titleView.setAlpha(1f - Math.min(1f, (float) scrollY / activity.dpOffset));
    }

    @Override
    public void onSlide(double scale, float side) {
        if (side == 0 || activity.counter > 50) {
            return;
        }
        // scale is multiplied by five and the alpha becomes 1 − 2·that: scale 0.05 gives 0.5,
        // scale 0.1 gives 0, and past scale 0.2 the bars are set to 0.
        float alpha = (float) (5 * scale);
        activity.binding.titleBar.setAlpha(alpha <= 1 ? 1f - 2 * alpha : 0);
        activity.binding.titleView.setAlpha(alpha <= 1 ? 1f - 2 * alpha : 0);
    }
}
