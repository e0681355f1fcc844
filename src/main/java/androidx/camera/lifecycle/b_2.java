package androidx.camera.lifecycle;

import androidx.annotation.NonNull;

import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.animSettingActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Dispatcher of the app's small callbacks, switched on kind: 9 names the cover category tabs, 19
 * fades the animation settings title bar while the page is pulled.
 */
public final class b_2 implements TabLayoutMediator.TabConfigurationStrategy, SpringBackLayout.OnSlideListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        CoverDownloadActivity activity = (CoverDownloadActivity) target;
        tab.setText(activity.categories.get(position).title);
    }

    @Override
    public void onSlide(double scale, float side) {
        animSettingActivity activity = (animSettingActivity) target;
        if (side == 0) {
            return;
        }
        float alpha = (float) (5 * scale);
        if (alpha == 1f || alpha == 5f) {
            return;
        }
        activity.binding.titleBar.setAlpha(alpha <= 1 ? 1f - 1.5f * alpha : 0);
    }
}
