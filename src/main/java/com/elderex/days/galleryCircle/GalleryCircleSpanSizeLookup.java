package com.elderex.days.galleryCircle;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Position 0 is a header, so record positions are shifted by one. Types 8 and 7 span the full row;
 * all others take one column.
 */
public class GalleryCircleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final com.elderex.days.galleryCircle.GalleryCircleHolder adapter;

    public GalleryCircleSpanSizeLookup(com.elderex.days.galleryCircle.GalleryCircleHolder adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int i) {
        int type;
        if (i == 0) {
            type = 8;
        } else {
            // The header is treated as type 8 so that it spans the full row.
            type = adapter.activity.records.get(i - 1).getType();
        }
        return type == 8 || type == 7 ? spanCount : 1;
    }
}
