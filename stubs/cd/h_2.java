// Stand-in for the QQ open SDK's package helper (short name cd.h_2).
package cd;

import android.content.Context;

public final class h_2 {
    /** Path of the installed APK, or null. */
    public static String d(Context context) {
        return context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
    }
}
