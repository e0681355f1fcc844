package scroll;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling body of a pay page; it reports each scroll position to its callback.
 */
public final class BodyView extends ScrollView {
    public interface Callback {
        void onScroll(int scrollY);
    }

    public Callback callback;

    public BodyView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScroll(t);
        }
    }
}
