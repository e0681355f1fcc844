/*
 * Handles the confirm dialog for deleting one day: confirming closes the dialog, hands the day to
 * ThemeUtils.onDayRemoved and reloads the main list. Cancelling only closes the dialog.
 */
package com.elderex.days.main;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.report.ThemeUtils;

/** Confirmed "删除": the day is deleted, its deletion queued for the sync, and the list refreshed. */
public class DeleteConfirmListener implements DialogHelper.ConfirmCallback {
    public final MainActivity.MainDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;
    public final int position;

    public DeleteConfirmListener(MainActivity.MainDayAdapter adapter, DialogHelper dialogHelper, day day, int position) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        ThemeUtils.onDayRemoved(day);
        // refresh() reloads the rows from the database on a worker thread, after the removal call
        // has returned.
        adapter.activity.refresh();
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
