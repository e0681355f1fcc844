/*
 * Holds the views of a search screen as final fields. They are filled either by a caller passing
 * every view into the public constructor or by inflate, which builds the layout itself and fills
 * only toolBar. Both paths end in the private constructor, which just stores its arguments.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

/**
 * ViewBinding of two layouts: activity_search.xml (the constructor, bound by searchActivity) and
 * activity_wechat.xml (inflate(), only toolBar). Views the other layout lacks stay null.
 */
public final class ActivitySearchBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed Object so the private constructor can take both the null passed by inflate and the
     * EmptyStateBinding passed by the public constructor. Callers must cast it back.
     */
    public final Object empty;
    public final View etSearch;
    public final View icLoad;
    public final View imageView27;
    public final View imageView57;
    public final View imgCancel;
    public final View recyclerView;
    public final View scrollView;
    public final View topLayout;
    public final Toolbar toolBar;

    public ActivitySearchBinding(ConstraintLayout rootView, EmptyStateBinding empty, View etSearch, View icLoad,
            View imageView27, View imageView57, View imgCancel, View recyclerView, View scrollView, View topLayout) {
        // Passes null for toolBar, so bindings built this way have no toolbar.
        this(rootView, empty, etSearch, icLoad, imageView27, imageView57, imgCancel, recyclerView, scrollView, topLayout, null);
    }

    private ActivitySearchBinding(ConstraintLayout rootView, Object empty, View etSearch, View icLoad, View imageView27,
            View imageView57, View imgCancel, View recyclerView, View scrollView, View topLayout, Toolbar toolBar) {
        this.rootView = rootView;
        this.empty = empty;
        this.etSearch = etSearch;
        this.icLoad = icLoad;
        this.imageView27 = imageView27;
        this.imageView57 = imageView57;
        this.imgCancel = imgCancel;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.toolBar = toolBar;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // The root is cast to ConstraintLayout. Only toolBar is looked up, and the nine other view
        // fields are passed as null.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_wechat, null, false);
        return new ActivitySearchBinding(root, null, null, null, null, null, null, null, null, null,
                (Toolbar) root.findViewById(R.id.toolBar));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
