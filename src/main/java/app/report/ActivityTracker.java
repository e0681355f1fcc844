/*
 * Measures how long a named page was shown by pairing start and stop on
 * SystemClock.elapsedRealtime, and logs the gap in milliseconds; onIdle starts and onPaused stops
 * only when report is true.
 */
package app.report;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/**
 * Debug page tracker of the pay pages: logs how long each named page stayed on screen.
 */
public final class ActivityTracker {

    /**
     * Keyed by page name, so starting a page twice keeps only the later time.
     */
    public static final HashMap<String, Long> started = new HashMap<>();

    public static synchronized void start(Activity activity, String page) {
        started.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void stop(Activity activity, String page) {
        Long begin = started.remove(page);
        // A stop without a matching start finds no entry and logs nothing.
        if (begin != null) {
            Log.d(ByteEncoder.TAG, page + " " + (SystemClock.elapsedRealtime() - begin) + "ms");
        }
    }

    public static void onPaused(Activity activity, String name, boolean report) {
        if (report) {
            stop(activity, name);
        }
    }

    public static void onIdle(String name, boolean report) {
        if (report) {
            start(null, name);
        }
    }
}
