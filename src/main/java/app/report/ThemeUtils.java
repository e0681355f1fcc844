package app.report;

import android.content.Context;
import android.util.TypedValue;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

/**
 * Theme colour look-ups and the small text helpers that several screens share.
 */
public final class ThemeUtils {

    /** Colour of the theme attribute attr in context's theme, or def when it is unset. */
    public static int getThemeColor(Context context, int attr, int def) {
        if (context == null) {
            return def;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return def;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            // A colour state list: its default colour.
            return context.getColor(value.resourceId);
        }
        return def;
    }

    /** Boolean theme attribute attr, or def when it is unset. */
    public static boolean getThemeBoolean(Context context, int attr, boolean def) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return def;
        }
        return value.data != 0;
    }

    public static int getAttrColor(Context context, int attr, int def) {
        return getThemeColor(context, attr, def);
    }

    public static int resolveColor(Context context, int attr, int def) {
        return getThemeColor(context, attr, def);
    }

    public static int o(Context context, int attr, int def) {
        return getThemeColor(context, attr, def);
    }

    /** The text between the first open tag and the next close tag, or "" when either is missing. */
    public static String substringBetween(String text, String open, String close) {
        int start = text.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = text.indexOf(close, start);
        return end < 0 ? "" : text.substring(start, end);
    }

    public static String extractBetween(String text, String open, String close) {
        return substringBetween(text, open, close);
    }

    /** True when text is non-empty and holds digits only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumericText(String text) {
        return isNumeric(text);
    }

    /** Deletes the day's row and queues its deletion, with its cover, for the cloud sync. */
    public static void onDayRemoved(day d) {
        d.delete();
        SyncUtils.addDeletedDay(String.valueOf(d.getCreateTime()), d.getPicture());
    }
}
