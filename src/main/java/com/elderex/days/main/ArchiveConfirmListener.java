/*
 * Handles the confirm dialog for moving one day out of the main list: confirming closes the
 * dialog, sets the day's status to "inbox", flags it for sync, saves it by id, starts a background
 * day upload and reloads the main list. Cancelling only closes the dialog.
 */
package com.elderex.days.main;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/** Confirmed "移至归纳箱": the day leaves the main list for the inbox. */
public class ArchiveConfirmListener implements DialogHelper.ConfirmCallback {
    public final MainActivity.MainDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;
    public final int position;

    public ArchiveConfirmListener(MainActivity.MainDayAdapter adapter, DialogHelper dialogHelper, day day, int position) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        day.setStatus("inbox");
        // The sync flag is set before update() so that the saved row carries it.
        day.setNeed_sycn(1);
        day.update(day.getId());
        SyncUtils.uploadDaysInBackground();
        adapter.activity.refresh();
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
