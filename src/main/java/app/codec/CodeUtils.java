package app.codec;

import android.content.Context;

import app.pay.config.PayConfig;

/**
 * Small parsing helpers shared by the status bar and pay code.
 */
public final class CodeUtils {
    /** The major number of a version name: "V12" and "12.5.1" give 12. Throws NumberFormatException without one. */
    public static int parseMajorVersion(String version) {
        String digits = version.trim().replaceFirst("^[vV]", "");
        int end = 0;
        while (end < digits.length() && Character.isDigit(digits.charAt(end))) end++;
        return Integer.parseInt(digits.substring(0, end));
    }

    /** The pay mode the order runs in, a PayFlags value such as LOGIN. */
    public static int getPayMode(Context context, PayConfig payInfo) {
        return payInfo.payMode;
    }
}
