/*
 * Forwards each span-size query to a SpanSizeCalculator, passing along the layout manager and
 * another span-size lookup supplied at construction, and converts the calculator's result to an
 * int.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;
import functions.SpanSizeCalculator;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SpanSizeCalculator owner;

    public final RecyclerView.LayoutManager recycler;

    public final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public GridSpanSizeLookup(SpanSizeCalculator spanSizeCalculator, RecyclerView.LayoutManager recycler, GridLayoutManager.SpanSizeLookup lookup) {
        this.owner = spanSizeCalculator;
        this.recycler = recycler;
        this.spanSizeLookup = lookup;
    }

    @Override
    public int getSpanSize(int i) {
        SpanSizeCalculator spanSizeCalculator = this.owner;
        RecyclerView.LayoutManager recycler = this.recycler;
        GridLayoutManager.SpanSizeLookup lookup = this.spanSizeLookup;
        NullChecks.checkExpressionNotNull(lookup, "spanSizeLookup");
        // The calculator's result is handled as an Object here, so it must be a Number or this
        // cast throws ClassCastException.
        return ((Number) spanSizeCalculator.calculate(recycler, lookup, i)).intValue();
    }
}
