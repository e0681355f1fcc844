/*
 * Inflates activity_location without a parent and looks up each view once in the private
 * constructor, so callers only read the public fields.
 */
package com.elderex.days.galleryCircle.location;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

/** Views of activity_location, shared by the nearby-places and place-search screens. */
public final class LocationBinding {
    public final LinearLayout root;
    public final EditText editSearch;
    public final ImageView imageClear;
    public final ProgressBar progressBar;
    public final LinearLayout resultLayout;
    public final RecyclerView recyclerView;

    /**
     * Private, so the only way in is inflate, which supplies the root.
     */
    private LocationBinding(LinearLayout root) {
        this.root = root;
        editSearch = root.findViewById(R.id.et_search);
        imageClear = root.findViewById(R.id.img_cancel);
        progressBar = root.findViewById(R.id.progressBar);
        resultLayout = root.findViewById(R.id.layout_result);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static LocationBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new LocationBinding((LinearLayout) inflater.inflate(R.layout.activity_location, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
