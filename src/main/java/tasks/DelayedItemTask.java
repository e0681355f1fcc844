package tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;

/**
 * Posted 30 ms after a day row is tapped: clears the day's pressed flag and has the adapter rebind
 * the row, which draws it unpressed again. kind names the list the row belongs to (inbox list 2 and
 * card 3, search result 3 and bottom row 5, main list 2 and grid 4); every list is reset the same
 * way.
 */
public final class DelayedItemTask implements Runnable {
    public final RecyclerView.Adapter<?> adapter;
    public final RecyclerView.ViewHolder holder;
    public final day item;
    public final int kind;

    public DelayedItemTask(Object adapter, Object holder, day item, int kind) {
        this.adapter = (RecyclerView.Adapter<?>) adapter;
        this.holder = (RecyclerView.ViewHolder) holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        item.setShowPressed(false);
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
