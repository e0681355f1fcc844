/*
 * Writes uncaught exceptions to a text file on external storage, then passes the crash on to a
 * chained handler. The one shared instance is held in the static field. uncaughtException writes
 * the crash time, device details from writeSystemInfo and the stack trace into CrashInfo/ under
 * AppState.rootDir. The file is named after the crash time.
 */
package app.common;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import app.callbacks.QueryBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import state.AppState;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = new CrashHandler();
    /**
     * Handler that receives the crash after it is logged. When it is null, the method returns once
     * writing is done.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public void uncaughtException(Thread thread, Throwable throwable) {
        String string = "";
        // Without mounted external storage nothing is written, but forwarding below still happens.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("CrashHandler", "SD卡出错");
        } else {
            File file2 = new File(AppState.rootDir + "CrashInfo/");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            long currentTimeMillis = System.currentTimeMillis();
            string = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTimeMillis));
            File file = new File(QueryBuilder.join(AppState.rootDir + "CrashInfo/", string, ".txt"));
            try {
                PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
                printWriter.println(string);
                writeSystemInfo(printWriter);
                printWriter.println();
                throwable.printStackTrace(printWriter);
                printWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CrashHandler", "记录Crash信息失败");
            }
        }
        // Forwarding runs whether or not the file write succeeded, because write failures are
        // caught above.
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Writes three lines from android.os.Build, for example "OS Version:13_33", then the "Vendor:"
     * and "Brand:" values.
     */
    public final void writeSystemInfo(PrintWriter printWriter) {
        printWriter.print("OS Version:");
        printWriter.print(Build.VERSION.RELEASE);
        printWriter.print("_");
        printWriter.println(Build.VERSION.SDK_INT);
        printWriter.print("Vendor:");
        printWriter.println(Build.MANUFACTURER);
        printWriter.print("Brand:");
        printWriter.println(Build.BRAND);
    }
}
