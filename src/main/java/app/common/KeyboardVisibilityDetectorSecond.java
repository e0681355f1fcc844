/*
 * Rewrites a one-element flag on every layout pass, marking whether the soft keyboard appears
 * open, so holders of the same array see the latest state.
 */
package app.common;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

public final class KeyboardVisibilityDetectorSecond implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextInputEditText input;
    public final boolean[] keyboardVisible;

    public KeyboardVisibilityDetectorSecond(TextInputEditText textInputEditText, boolean[] keyboardVisible) {
        this.input = textInputEditText;
        this.keyboardVisible = keyboardVisible;
    }

    public final void onGlobalLayout() {
        EditText input = this.input;
        boolean[] keyboardVisible = this.keyboardVisible;
        Rect rect = new Rect();
        input.getWindowVisibleDisplayFrame(rect);
        // For example, a visible bottom of 1900 on a 2000 px root leaves 100, which is not over
        // 200, so the flag is false.
        keyboardVisible[0] = input.getRootView().getHeight() - rect.bottom > 200;
    }
}
