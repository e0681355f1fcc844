package functions;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out how many spans a grid position takes, from the layout manager and the lookup it had
 * before.
 */
public interface SpanSizeCalculator {
    Integer calculate(RecyclerView.LayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
}
