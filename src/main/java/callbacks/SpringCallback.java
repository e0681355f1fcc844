package callbacks;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.ItemStyleActivity;

/** Fades the title bar of the item style page while its list is pulled (kind 18). */
public class SpringCallback implements SpringBackLayout.OnSlideListener {
    public final Object target;
    public final int kind;

    public SpringCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSlide(double scale, float side) {
        ItemStyleActivity activity = (ItemStyleActivity) target;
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
