/*
 * Binding of a layout that holds only a FrameLayout root; inflate builds it without a parent and
 * getRoot hands it out.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elderex.daysasd.R;

/**
 * ViewBinding of widget_config.xml, the empty host behind the widgets' day chooser.
 */
public final class ActionRunnable {
    public final FrameLayout rootView;

    private ActionRunnable(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActionRunnable inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FrameLayout.
        return new ActionRunnable((FrameLayout) inflater.inflate(R.layout.widget_config, null, false));
    }
}
