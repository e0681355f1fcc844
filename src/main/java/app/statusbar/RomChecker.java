package app.statusbar;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells MIUI and Flyme systems apart for the status bar helpers. cachedRomType holds the type
 * once DarkStatusBarHelper has detected it (1 MIUI, 2 Flyme, 3 other).
 */
public final class RomChecker {
    public static Integer cachedRomType;

    /** The MIUI version name ("V12"), empty elsewhere. */
    public static String romVersionText() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The major Flyme version taken from the build's display id ("Flyme 8.1.5.0A" gives 8), 0 elsewhere. */
    public static int romVersion() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) return 0;
        String digits = display.replaceAll("^[^0-9]*", "");
        int end = 0;
        while (end < digits.length() && Character.isDigit(digits.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(digits.substring(0, end));
    }
}
