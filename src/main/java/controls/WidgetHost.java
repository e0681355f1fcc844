package controls;

import com.unionpay.mobile.android.widgets.b_2;

/**
 * Pages that the pay form widgets report to.
 */
public final class WidgetHost {
    public interface WidgetListener {
        void onWidgetEvent(b_2 widget, String tag);
    }
}
