/*
 * Listens for layout changes on a preview view and calls into it when the size of its bounds
 * changes, while pure moves do nothing.
 */
package ui;

import android.view.View;

import androidx.camera.view.PreviewView;

import java.util.Objects;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final PreviewView previewView;

    public PreviewLayoutListener(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PreviewView previewView = this.previewView;
        int previewFlag = PreviewView.l;
        Objects.requireNonNull(previewView);
        boolean sizeChanged = false;
        // Widths and heights are compared, not positions: a view moved from left 0 to left 10 at
        // width 100 leaves the flag false and nothing runs.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            sizeChanged = true;
        }
        if (sizeChanged) {
            previewView.a();
            previewView.getDisplay();
            previewView.getViewPort();
        }
    }
}
