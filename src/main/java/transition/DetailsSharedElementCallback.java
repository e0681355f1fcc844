package transition;

import android.app.SharedElementCallback;

/**
 * Exit shared-element callback of the day pager. The platform's mapping by transition name is
 * what it keeps, so none of the hooks is overridden.
 */
public class DetailsSharedElementCallback extends SharedElementCallback {
}
