package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import functions.SpanSizeCalculator;

/**
 * Adapter whose items are shown by delegates: an item takes the view type of the first delegate
 * that claims it, and that view type is the layout inflated for it. Header views come first and
 * span a whole grid row.
 */
public class DelegationAdapter<T> extends RecyclerView.Adapter<DelegateHolder> implements SpanSizeCalculator {
    /** Told of long clicks on items; answers whether the long click is consumed. */
    public interface OnItemLongClickListener {
        default boolean onItemLongClick(View v, DelegateHolder holder, int position) {
            return false;
        }
    }

    /** Told of clicks on items, with the item's index in the data. */
    public interface OnItemClickListener extends OnItemLongClickListener {
        void onItemClick(View v, DelegateHolder holder, int position);
    }

    public final List<? extends T> data;
    public final DelegateManager<T> delegateManager = new DelegateManager<>();
    public OnItemClickListener onItemClickListener;
    private final List<View> headerViews = new ArrayList<>();

    public DelegationAdapter(List<? extends T> data) {
        this.data = data;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyItemInserted(headerViews.size() - 1);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take negative types; the delegates' types are layout ids.
        int index = position - getHeaderCount();
        return index < 0 ? -1 - position : delegateFor(index).getViewType();
    }

    private ViewTypeDelegate<T> delegateFor(int index) {
        T item = data.get(index);
        SparseArray<ViewTypeDelegate<T>> delegates = delegateManager.delegates;
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, index)) {
                return delegates.valueAt(i);
            }
        }
        throw new IllegalStateException("No delegate for the item at " + index);
    }

    @NonNull
    @Override
    public DelegateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            return new DelegateHolder(headerViews.get(-1 - viewType));
        }
        DelegateHolder holder = new DelegateHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DelegateHolder holder, int position) {
        int index = position - getHeaderCount();
        if (index >= 0) {
            delegateFor(index).bindView(holder, data.get(index), index);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridSpanSizeLookup(this, grid, grid.getSpanSizeLookup()));
        }
    }

    /** A header fills the row; an item keeps the span size of the lookup the grid had. */
    @Override
    public Integer calculate(RecyclerView.LayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
        return position < getHeaderCount() ? ((GridLayoutManager) layoutManager).getSpanCount() : oldLookup.getSpanSize(position);
    }
}
