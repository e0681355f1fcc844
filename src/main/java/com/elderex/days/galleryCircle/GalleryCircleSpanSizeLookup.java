package com.elderex.days.galleryCircle;

import androidx.recyclerview.widget.GridLayoutManager;


/**
 * Spans of the photo grid (view type 1): the header row, year titles (type 8) and the bottom
 * spacer (type 7) take the full width, photos one cell.
 */
public class GalleryCircleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final galleryCircleActivity activity;
    public final int spanCount;

    public GalleryCircleSpanSizeLookup(galleryCircleActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // Row n shows records.get(n - 1); row 0 is the header.
        if (position == 0) {
            return spanCount;
        }
        int type = activity.records.get(position - 1).getType();
        return type == 7 || type == 8 ? spanCount : 1;
    }
}
