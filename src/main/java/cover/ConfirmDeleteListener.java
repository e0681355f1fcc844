/*
 * Confirm and cancel handler for a delete dialog, and both actions dismiss the dialog. Confirming
 * starts a thread that deletes every cover in UiHelper.items from the database and its file from
 * disk. It then collects those covers in the shared deletedCovers list, removes them from
 * UiHelper.items and posts TaskRunnable code 7 to the activity's handler.
 */
package cover;

import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.DialogHelper;
import app.ui2.UiHelper;
import ui.TaskRunnable;

public class ConfirmDeleteListener implements DialogHelper.ConfirmCallback {
    public final CoverDownloadActivity activity;
    public final DialogHelper dialog;
    public final ArrayList deletedCovers;

    public ConfirmDeleteListener(CoverDownloadActivity coverDownloadActivity, DialogHelper dialogHelper, ArrayList arrayList) {
        this.activity = coverDownloadActivity;
        this.dialog = dialogHelper;
        this.deletedCovers = arrayList;
    }


    @Override
    public void onConfirm() {
        this.dialog.dialog.dismiss();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Removal from UiHelper.items happens in the second loop, because removing during
                // this iteration would throw ConcurrentModificationException.
                for (pic_cover cover : (List<pic_cover>) UiHelper.items) {
                    cover.delete();
                    File file = new File(cover.getLocalUrl());
                    // File.delete returns false instead of throwing when the file is already gone.
                    file.delete();
                    deletedCovers.add(cover);
                }
                for (pic_cover cover : (ArrayList<pic_cover>) deletedCovers) {
                    UiHelper.items.remove(cover);
                }
                // Posting to the handler moves the follow-up step off this worker thread.
                activity.handler.post(new TaskRunnable(activity, 7));
            }
        }.start();
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
