package app;

import android.content.Context;

/**
 * Holds the context that ActivityLifecycleProxy reports for.
 */
public final class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
