package utils;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Small shared helpers: file checks, path and text builders, row inflation, a toolbar menu
 * switch and a linear interpolation.
 */
public class FileUtils {

    /** True when a file or folder stands at path. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** A builder that starts with text, for appending the rest. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** builder + a + separator + b, as text. */
    public static String concat(StringBuilder builder, String a, String separator, String b) {
        return builder.append(a).append(separator).append(b).toString();
    }

    public static String join(String a, String b) {
        return a + b;
    }

    /** The path of a file named name in the folder dir (dir ends with "/"). */
    public static String joinPath(String dir, String name) {
        return dir + name;
    }

    /** Appends the date of millis in format, then suffix, to builder. */
    public static StringBuilder appendDate(long millis, SimpleDateFormat format, StringBuilder builder, String suffix) {
        return builder.append(format.format(millis)).append(suffix);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Shows or hides the toolbar's menu item id. */
    public static void updateMenuItem(Toolbar toolbar, int id, boolean visible) {
        MenuItem item = toolbar.getMenu().findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /** (a - b) * fraction + offset: from offset (fraction 0) toward a when b is offset. */
    public static float interpolate(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }
}
