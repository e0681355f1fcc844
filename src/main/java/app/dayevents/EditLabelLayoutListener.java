/*
 * Tracks whether the soft keyboard is open on the label-editing list. On every global layout pass
 * it checks how much of the row title's root view lies below the visible window frame. The result
 * goes into the adapter's keyboardShown flag, which the editor-action listener reads when deciding
 * whether to clear focus and hide the keyboard.
 */
package app.dayevents;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elderex.days.dayControll.editLabelsActivity;

import java.util.Objects;

public final class EditLabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final com.elderex.days.dayControll.editLabelsActivity.LabelAdapter holder;

    public final com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder item;

    public EditLabelLayoutListener(com.elderex.days.dayControll.editLabelsActivity.LabelAdapter LabelAdapter, com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder LabelViewHolder) {
        this.holder = LabelAdapter;
        this.item = LabelViewHolder;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        com.elderex.days.dayControll.editLabelsActivity.LabelAdapter LabelAdapter = this.holder;
        com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder LabelViewHolder = this.item;
        Objects.requireNonNull(LabelAdapter);
        Rect rect = new Rect();
        LabelViewHolder.title.getWindowVisibleDisplayFrame(rect);
        View rootView = LabelViewHolder.title.getRootView();
        // More than 200 pixels hidden counts as the keyboard being shown; for example, root height
        // 2000 and frame bottom 1200 give 800, so the flag becomes true.
        LabelAdapter.keyboardShown = rootView.getHeight() - rect.bottom > 200;
    }
}
