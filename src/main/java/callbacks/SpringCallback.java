package callbacks;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.ActionDispatcher;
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
        ActionDispatcher.fadeTitleBar(((ItemStyleActivity) target).binding.titleBar, scale, side);
    }
}
