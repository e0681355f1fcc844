package app.common;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Shared-element helpers for the exit transition.
 */
public final class ActivityHelper {

    /** Leaves the named views out of the activity's shared-element exit transition. */
    public static void setSharedElements(Activity activity, List<String> excluded) {
        activity.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                names.removeAll(excluded);
                for (String name : excluded) {
                    sharedElements.remove(name);
                }
            }
        });
    }
}
