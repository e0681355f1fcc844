/*
 * Static wrappers over android.util.Log: debug logs at debug level, and error logs at error level
 * with the throwable attached.
 */
package app.callbacks;

import android.util.Log;

/**
 * Log of the media helpers.
 */
public final class Logger2 {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
