package app.callbacks;

import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.storageSettingActivity;

/**
 * Title fades of two settings pages, switched on kind: 15 fades the emoji page's top bar while it
 * is pulled, 19 keeps the storage page's scroll position and fades its title as it scrolls.
 */
public final class ViewCallback implements NestedScrollView.OnScrollChangeListener, SpringBackLayout.OnSlideListener {
    public final Object target;
    public final int kind;

    public ViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        storageSettingActivity activity = (storageSettingActivity) target;
        activity.status = scrollY;
        float progress = Math.min(1f, (float) scrollY / activity.springDistancePx);
        activity.binding.titleView.setAlpha(1f - progress);
    }

    @Override
    public void onSlide(double scale, float side) {
        DiyEmojiDownloadActivity activity = (DiyEmojiDownloadActivity) target;
        if (side == 0) {
            return;
        }
        float alpha = (float) (5 * scale);
        activity.binding.topBar.setAlpha(alpha <= 1 ? 1f - 1.5f * alpha : 0);
    }
}
