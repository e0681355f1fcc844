/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper with long-press drag and swipe
 * both off, so a drag begins only when ItemTouchHelper.startDrag is called. Each accepted step
 * goes to the listener as a pair of positions, and the end of the drag is reported through
 * onDragFinished.
 */
package app.aldenix;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemCallback extends ItemTouchHelper.Callback {
    public final OnItemMoveListener listener;

    public DragItemCallback(OnItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // packed flags: drag up, down, left, right and start; swipe towards end
        return 2039871;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The item at adapter position 0 is pinned: a move that starts from it or lands on it is
        // refused, so nothing can take its place.
        if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
            return false;
        }
        listener.onItemMoved(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the listener must already
        // have moved the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the drag ends; the listener is told before the base class resets the
        // view.
        listener.onDragFinished();
        super.clearView(recyclerView, viewHolder);
    }

}
