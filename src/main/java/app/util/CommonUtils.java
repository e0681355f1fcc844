package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers of the pay code: the date format of its messages and hex text of bytes.
 */
public final class CommonUtils {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /** Upper-case hex, two digits per byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
