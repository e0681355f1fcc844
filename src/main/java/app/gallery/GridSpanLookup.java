/*
 * Gives the grid a span size of 3 for records of type 8, 9, 11 or 12 and 1 for any other record.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final galleryCircleActivity activity;

    public GridSpanLookup(galleryCircleActivity galleryCircleActivity) {
        this.activity = galleryCircleActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // position indexes activity.records directly, so that list must line up with the adapter's
        // items.
        return (activity.records.get(position).getType() == 9 || activity.records.get(position).getType() == 8 ||
                activity.records.get(position).getType() == 11 || activity.records.get(position).getType() == 12) ? 3 : 1;
    }
}
