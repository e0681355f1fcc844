package app.report;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;

/**
 * Shared small helpers: the soft keyboard, the URL-safe byte encoding of request queries, and the
 * debug-only event log of the pay pages.
 */
public final class ByteEncoder {

    public static final String TAG = "report";

    /** Set by attach(); the trackers run only once it is set. */
    public static Object themeUtils;

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /* ================= 键盘 ================= */

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Shows the keyboard for whatever takes focus next. */
    public static void t(Context context) {
        imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void toggleKeyboard(Context context) {
        imm(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** Hides the keyboard of the activity's window, or of any window when context is no activity. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideSoftInput((Activity) context);
        } else {
            imm(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the activity's focused field. */
    public static void handle(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /* ================= 调试事件 ================= */

    public static void attach(Activity activity) {
        if (themeUtils == null) {
            themeUtils = new ThemeUtils();
        }
    }

    public static void trackEvent(Context context, String eventId, String label, Map<?, ?> params) {
        Log.d(TAG, eventId + " " + label + " " + params);
    }

    public static void trackEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void report(Context context, String message) {
        Log.d(TAG, message);
    }
}
