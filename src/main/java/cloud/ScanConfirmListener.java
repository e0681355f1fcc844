/*
 * After the user confirms a folder, closes the confirm dialog, shows the path being scanned and
 * scans the folder on a new thread. When the scan ends, StatusRunnable kind 5 is posted to the
 * activity's handler.
 */
package cloud;

import com.elderex.days.sycn.sycnActivity;

import java.io.File;

import app.common.DialogHelper;
import sync.StatusRunnable;

/** Confirms scanning a chosen folder: its files join the media scan's map, then covers are relinked. */
public class ScanConfirmListener implements DialogHelper.ConfirmCallback {
    public final sycnActivity activity;
    public final DialogHelper pickDialog;
    public final DialogHelper confirmDialog;
    public final String path;

    public ScanConfirmListener(sycnActivity activity, DialogHelper pickDialog, DialogHelper confirmDialog, String path) {
        this.activity = activity;
        this.pickDialog = pickDialog;
        this.confirmDialog = confirmDialog;
        this.path = path;
    }

    @Override
    public void onConfirm() {
        confirmDialog.dialog.dismiss();
        activity.mediaBinding.mediaDateText.setText("正在扫描" + path);
        // The scan runs off the main thread. The status update is posted only after scanDirectory
        // returns, so it sees the finished scan.
        new Thread(() -> {
            activity.scanDirectory(new File(path));
            activity.handler.post(new StatusRunnable(activity, 5));
        }).start();
    }

    @Override
    public void cancel() {
        confirmDialog.dialog.dismiss();
    }
}
