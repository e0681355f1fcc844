/*
 * Lets a label row be reordered by pressing it. On a touch down it starts a drag of that row's
 * view holder through the ItemTouchHelper that the adapter's CallbackAdapter holds as its target.
 */
package app.dayevents;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.dayControll.editLabelsActivity;

import java.util.Objects;

import app.callbacks.CallbackAdapter;

public final class EditLabelTouchListener implements View.OnTouchListener {
    public final com.elderex.days.dayControll.editLabelsActivity.LabelAdapter holder;
    public final com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder item;

    public EditLabelTouchListener(com.elderex.days.dayControll.editLabelsActivity.LabelAdapter LabelAdapter, com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder LabelViewHolder) {
        this.holder = LabelAdapter;
        this.item = LabelViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        com.elderex.days.dayControll.editLabelsActivity.LabelAdapter LabelAdapter = this.holder;
        com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder LabelViewHolder = this.item;
        Objects.requireNonNull(LabelAdapter);
        // Only ACTION_DOWN (masked action 0) starts a drag; moves and ups pass through untouched.
        if (motionEvent.getActionMasked() != 0){
            return false;
        }

        // Start dragging this row as soon as it is pressed
        androidx.recyclerview.widget.ItemTouchHelper aVar = (androidx.recyclerview.widget.ItemTouchHelper) ((CallbackAdapter) LabelAdapter.callback).target;
        aVar.startDrag(LabelViewHolder);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the drag has started.
        return false;
    }
}
