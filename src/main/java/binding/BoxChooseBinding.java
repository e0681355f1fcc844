package binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elderex.daysasd.R;

/**
 * View binding of box_choose.xml: the empty host behind the category sheet.
 */
public final class BoxChooseBinding {
    public final FrameLayout root;

    private BoxChooseBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static BoxChooseBinding inflate(LayoutInflater inflater) {
        return new BoxChooseBinding((FrameLayout) inflater.inflate(R.layout.box_choose, null, false));
    }
}
