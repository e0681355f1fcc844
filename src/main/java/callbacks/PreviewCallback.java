package callbacks;

import app.days.ui.WeChatPreviewAdapter;

/**
 * The listener of the preview's thumbnail strip: a tap on a thumbnail turns target, the preview
 * screen, to that item (MultiClickListener2 kind 0).
 */
public final class PreviewCallback implements WeChatPreviewAdapter.PreviewListener {
    public final Object target;

    public PreviewCallback(Object target) {
        this.target = target;
    }
}
