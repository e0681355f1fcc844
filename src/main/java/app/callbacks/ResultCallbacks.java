package app.callbacks;

import launcher.ActivityLauncher;

/**
 * Shared result callbacks of ActivityLauncher.
 */
public final class ResultCallbacks {
    /** For screens whose result the caller does not act on. */
    public static final ActivityLauncher.Callback DEFAULT = (resultCode, data) -> {
    };
}
