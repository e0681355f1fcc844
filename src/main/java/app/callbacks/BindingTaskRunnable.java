/*
 * Puts the WebDAV dialog back into a retry state after a failed login test: the progress bar is
 * hidden, the confirm button is relabelled and a short toast explains the failure.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.CenterWebdavDialogBinding;

/** The WebDAV login test failed (kind 26): the dialog stays open for another try. */
public final class BindingTaskRunnable implements Runnable {
    public final Context context;
    public final CenterWebdavDialogBinding binding;
    public final int kind;

    public BindingTaskRunnable(Context context, CenterWebdavDialogBinding binding, int kind) {
        this.context = context;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This touches views, so it has to be posted to the main thread.
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.buttonConfirm.setText("重新验证");
        Toast.makeText(context, "连接失败，请检查地址、账号和密码", Toast.LENGTH_SHORT).show();
    }
}
