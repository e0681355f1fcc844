/*
 * Once run, it closes the update check's progress dialog and shows a confirm dialog tinted with
 * the pay icon colour that names the new version. Confirm closes that dialog and opens the app
 * market at this app's package; cancel only closes it.
 */
package runnable;

import android.app.ProgressDialog;

import com.elderex.days.setting.us.aboutActivity;

import app.common.DialogHelper;
import app.common.PayDialog;
import app.util.market.MarketUtils;

/** A newer version is out: closes the check's progress dialog and offers the app market. */
public final class UpdateDialogRunnable implements Runnable {
    public final aboutActivity activity;
    public final String content;
    public final String version;
    public final ProgressDialog progressDialog;

    public UpdateDialogRunnable(aboutActivity activity, String content, String version, ProgressDialog progressDialog) {
        this.activity = activity;
        this.content = content;
        this.version = version;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // The check's progress dialog is closed before the offer appears, so the two are never
        // shown together.
        progressDialog.dismiss();
        // Each callback closes this helper's dialog itself before doing anything else.
        DialogHelper dialog = new DialogHelper();
        dialog.showConfirmDialogWithTint(activity, PayDialog.getIconColor(), "发现新版本", "最新版本：" + version,
                "前往更新", "取消", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dialog.dismiss();
                        MarketUtils.openMarket(activity, activity.getPackageName(), "");
                    }

                    @Override
                    public void cancel() {
                        dialog.dialog.dismiss();
                    }
                });
    }
}
