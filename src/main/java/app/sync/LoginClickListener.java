/*
 * Validates and tests WebDAV login input from a dialog. On click, all three text fields must be
 * filled, otherwise a short toast asks for complete input. The credentials and server URL are then
 * saved through a new WebdavSettings, and a WebDavUploadTask is started on a new thread with the
 * injected client, a folder name, a timestamped message and the file name test.txt. Its outcome
 * goes to a WebdavConfigCallback built from the same binding, handler, dialog and dismiss
 * listener, as does the warning sent when the client is not configured.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.CenterWebdavDialogBinding;
import app.common.DateUtils;
import app.callbacks.DayUtils;
import com.elderex.days.sycn.WebdavConfigCallback;
import com.elderex.days.sycn.WebdavDialog;
import webdav.upload.WebdavClient;
import webdav.upload.WebDavUploadTask;
import webdav.upload.WebdavSettings;

public final class LoginClickListener implements View.OnClickListener {
    public final CenterWebdavDialogBinding binding;
    public final Context context;
    public final WebdavClient client;
    public final Handler handler;
    public final AlertDialog dialog;
    public final WebdavDialog.DialogDismissListener page;

    public LoginClickListener(CenterWebdavDialogBinding binding, Context context, WebdavClient client, Handler handler, AlertDialog dialog, WebdavDialog.DialogDismissListener page) {
        this.binding = binding;
        this.context = context;
        this.client = client;
        this.handler = handler;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (!binding.urlInput.getText().toString().isEmpty() && !binding.userInput.getText().toString().isEmpty() && !binding.passwordInput.getText().toString().isEmpty()) {
            // The spinner and button label change before any network work starts, so the user can
            // see the check is running.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.buttonConfirm.setText("正在验证");
            WebdavSettings webdavSettings = new WebdavSettings(context, new DayUtils());
            String obj = binding.userInput.getText().toString();
            webdavSettings.setUsername(obj);
            String obj2 = binding.passwordInput.getText().toString();
            webdavSettings.setPassword(obj2);
            String obj3 = binding.urlInput.getText().toString();
            // The URL is written straight into the settings' preferences rather than through a
            // setter, and apply() stores it asynchronously.
            SharedPreferences.Editor edit = webdavSettings.prefs.edit();
            edit.putString("server_url", obj3);
            edit.apply();
            String str = "连接成功！时间:" + DateUtils.formatChineseDate(System.currentTimeMillis());
            WebdavConfigCallback webdavConfigCallback = new WebdavConfigCallback(binding, handler, context, dialog, page, webdavSettings);
            WebdavClient webdavClient = client;
            // This check reads the injected client's own settings object, not the webdavSettings
            // instance just built above.
            if (webdavClient.settings.isConfigured()) {
                new Thread(new WebDavUploadTask(webdavClient, "朝花夕拾", str, "test.txt", webdavConfigCallback)).start();
                return;
            } else {
                webdavConfigCallback.onWarning("请先配置账户和服务器地址！");
                return;
            }
        }
        Toast.makeText(context, "请填完整信息", Toast.LENGTH_SHORT).show();
    }
}
