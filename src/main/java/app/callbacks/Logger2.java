package app.callbacks;

import android.util.Log;

/**
 * Error log of the media helpers.
 */
public final class Logger2 {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
