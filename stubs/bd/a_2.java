// Stand-in for the QQ open SDK's logger (short name bd.a_2): writes to android.util.Log.
package bd;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
