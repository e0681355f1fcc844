/*
 * Inflates or wraps the activity_storage_setting layout and resolves its four radio buttons, the
 * SpringBackLayout, the NestedScrollView and the title bar views once when constructed. The class
 * only finds these views; reading and setting them is left to the screen that holds the binding.
 * Both inflate overloads pass through bind, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

/** View binding of activity_storage_setting. */
public final class ActivityStorageSettingBinding {
    public final ConstraintLayout rootView;
    public final RadioButton radioButtonSmart;
    public final RadioButton radioButtonNotSmart;
    public final RadioButton radioButtonCopy;
    public final RadioButton radioButtonMove;
    public final SpringBackLayout springBackLayout;
    public final NestedScrollView scrollView;
    public final ConstraintLayout titleBar;
    public final TextView titleView;

    /**
     * A missing id leaves its field null, so a root from another layout yields a binding with null
     * fields instead of an error.
     */
    private ActivityStorageSettingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        radioButtonSmart = rootView.findViewById(R.id.radioButtonSmart);
        radioButtonNotSmart = rootView.findViewById(R.id.radioButtonNotSmart);
        radioButtonCopy = rootView.findViewById(R.id.radioButtonCopy);
        radioButtonMove = rootView.findViewById(R.id.radioButtonMove);
        springBackLayout = rootView.findViewById(R.id.springBackLayout);
        scrollView = rootView.findViewById(R.id.scrollView);
        titleBar = rootView.findViewById(R.id.titleBar);
        titleView = rootView.findViewById(R.id.titleView);
    }

    public static ActivityStorageSettingBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityStorageSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand so that bind gets the layout root itself. A
        // parent is only required when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_storage_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStorageSettingBinding bind(View view) {
        // Throws ClassCastException if the given root is not a ConstraintLayout.
        return new ActivityStorageSettingBinding((ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
