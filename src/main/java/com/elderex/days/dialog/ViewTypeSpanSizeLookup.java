/*
 * Sets the grid span of each row in the view-type dialog: items of type 0 take one span, and every
 * other type takes three.
 */
package com.elderex.days.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

public class ViewTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final viewTypeDialog dialog;

    public ViewTypeSpanSizeLookup(viewTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        if (dialog.items.get(position).type == 0) {
            return 1;
        } else {
            return 3;
        }
    }
}
