/*
 * Global layout listener that shifts the container's top margin depending on whether the soft
 * keyboard looks open. Each pass measures how far the root view reaches below the visible window
 * frame. The container must sit in a LinearLayout, because its params are cast to
 * LinearLayout.LayoutParams.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.ui2.UiHelper;

public final class KeyboardMarginAdjusterSecond implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextInputEditText input;

    public final ConstraintLayout container;

    public final Context context;

    public final void onGlobalLayout() {
        EditText input = this.input;
        ViewGroup viewGroup = this.container;
        Context context = this.context;
        Rect rect = new Rect();
        input.getWindowVisibleDisplayFrame(rect);
        // For example, root height 1800 with a visible bottom of 1000 leaves 800 px, which is over
        // 200, so the 150 dp top margin applies. A gap of 200 px or less selects 250 dp.
        if (input.getRootView().getHeight() - rect.bottom > 200) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            int dpToPx = UiHelper.dpToPx(context, 60.0F);
            // Left and right stay at 60 dp and the bottom at 0 dp whichever branch runs.
            layoutParams.setMargins(dpToPx, UiHelper.dpToPx(context, 150.0F), UiHelper.dpToPx(context, 60.0F), UiHelper.dpToPx(context, 0.0F));
            viewGroup.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            int dpToPx2 = UiHelper.dpToPx(context, 60.0F);
            layoutParams2.setMargins(dpToPx2, UiHelper.dpToPx(context, 250.0F), UiHelper.dpToPx(context, 60.0F), UiHelper.dpToPx(context, 0.0F));
            viewGroup.setLayoutParams(layoutParams2);
        }
    }

    public KeyboardMarginAdjusterSecond(TextInputEditText textInputEditText, ConstraintLayout constraintLayout, Context context) {
        this.input = textInputEditText;
        this.container = constraintLayout;
        this.context = context;
    }
}
