package ui;

import android.widget.Toast;

import com.elderex.days.database.album;
import com.elderex.days.sycn.sycnActivity;

/**
 * Sync screen updates on the main thread: 11 shows a message, 13 names the album whose files are
 * being collected in the file-loading dialog.
 */
public final class UiUpdateRunnable implements Runnable {
    public final sycnActivity activity;
    public final Object argument;
    public final int kind;

    public UiUpdateRunnable(sycnActivity activity, Object argument, int kind) {
        this.activity = activity;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                Toast.makeText(activity, (String) argument, Toast.LENGTH_SHORT).show();
                return;
            case 13:
                if (activity.fileLoadingDialog != null && activity.fileLoadingDialog.progressDialog != null) {
                    activity.fileLoadingDialog.progressDialog.setMessage("正在收集 " + ((album) argument).getName());
                }
                return;
        }
    }
}
