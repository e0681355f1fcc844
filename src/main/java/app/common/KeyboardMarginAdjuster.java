/*
 * Runs on each global layout pass and moves the container up while the soft keyboard appears open,
 * then back down when it closes. It compares the root view height with the bottom of the visible
 * window frame and rewrites the container's margins. The container's layout params are cast to
 * LinearLayout.LayoutParams, so any other parent type makes the cast throw.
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

public final class KeyboardMarginAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextInputEditText input;
    public final ConstraintLayout container;
    public final Context context;

    public KeyboardMarginAdjuster(TextInputEditText textInputEditText, ConstraintLayout constraintLayout, Context context) {
        this.input = textInputEditText;
        this.container = constraintLayout;
        this.context = context;
    }

    public final void onGlobalLayout() {
        EditText input = this.input;
        ViewGroup viewGroup = this.container;
        Context context = this.context;
        Rect rect = new Rect();
        input.getWindowVisibleDisplayFrame(rect);
        // A gap over 200 px counts as the keyboard being open. For example, root height 2000 and
        // visible bottom 1200 give 800, so the top margin is 150 dp. A bottom of 1950 gives 50, so
        // the top margin is 250 dp.
        if (input.getRootView().getHeight() - rect.bottom > 200) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            int dpToPx = UiHelper.dpToPx(context, 60.0F);
            // Side margins are 60 dp and the bottom margin is 0 in both branches; only the top
            // margin differs.
            layoutParams.setMargins(dpToPx, UiHelper.dpToPx(context, 150.0F), UiHelper.dpToPx(context, 60.0F), UiHelper.dpToPx(context, 0.0F));
            viewGroup.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            int dpToPx2 = UiHelper.dpToPx(context, 60.0F);
            layoutParams2.setMargins(dpToPx2, UiHelper.dpToPx(context, 250.0F), UiHelper.dpToPx(context, 60.0F), UiHelper.dpToPx(context, 0.0F));
            viewGroup.setLayoutParams(layoutParams2);
        }
    }
}
