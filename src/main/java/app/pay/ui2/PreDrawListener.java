package app.pay.ui2;

import android.view.ViewTreeObserver;

/**
 * Keeps the page's scroll anchor at the bottom of the inline notice, where the notice has
 * scrolled out of sight and the floating copy takes over.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BasePayView page;

    public PreDrawListener(BasePayView page) {
        this.page = page;
    }

    @Override
    public boolean onPreDraw() {
        page.scrollAnchor = page.mNoticeLayout.getBottom();
        return true;
    }
}
