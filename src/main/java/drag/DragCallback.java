package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows move up and down once a drag is started by the adapter's own handle (no long press,
 * no swipe), and hands each move to the DragAdapter.
 */
public class DragCallback extends ItemTouchHelper.SimpleCallback {
    private final DragAdapter adapter;

    public DragCallback(DragAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.onItemMove(from.getAbsoluteAdapterPosition(), to.getAbsoluteAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
