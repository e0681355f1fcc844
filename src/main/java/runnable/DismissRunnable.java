package runnable;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.elderex.days.sycn.WebdavDialog;

/**
 * Closes a dialog on the main thread and says why: kind 22 after an update check that found no
 * newer version, kind 3 after a WebDAV login that worked (then the dialog's listener runs).
 */
public final class DismissRunnable implements Runnable {
    public final Context context;
    public final Dialog dialog;
    public final WebdavDialog.DialogDismissListener listener;
    public final int kind;

    public DismissRunnable(Context context, Dialog dialog, int kind) {
        this(context, dialog, null, kind);
    }

    public DismissRunnable(Context context, Dialog dialog, WebdavDialog.DialogDismissListener listener, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (kind == 22) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "连接成功", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
