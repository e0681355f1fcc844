package textanim;

import android.view.ViewTreeObserver;

/** Keeps the x where the text's first line starts, for the new text's slots. */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EvaporateBase state;

    public LayoutChangeListener(EvaporateBase state) {
        this.state = state;
    }

    @Override
    public void onGlobalLayout() {
        if (state.view.getLayout() != null) {
            state.startX = state.view.getLayout().getLineLeft(0);
        }
    }
}
