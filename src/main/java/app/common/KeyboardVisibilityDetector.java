/*
 * Global layout listener that records whether the soft keyboard looks open into a shared
 * one-element boolean array, which other code can read later.
 */
package app.common;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

public final class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextInputEditText input;

    public final boolean[] keyboardVisible;

    @Override
    public final void onGlobalLayout() {
        EditText input = this.input;
        boolean[] keyboardVisible = this.keyboardVisible;
        Rect rect = new Rect();
        input.getWindowVisibleDisplayFrame(rect);
        // The flag is true when the root view extends more than 200 px below the visible frame.
        // For example, 2000 minus 1300 is 700, so it is true.
        keyboardVisible[0] = input.getRootView().getHeight() - rect.bottom > 200;
    }

    public KeyboardVisibilityDetector(TextInputEditText textInputEditText, boolean[] keyboardVisible) {
        this.input = textInputEditText;
        this.keyboardVisible = keyboardVisible;
    }
}
