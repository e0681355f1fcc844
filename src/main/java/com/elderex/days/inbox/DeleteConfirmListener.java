/*
 * On confirm the dialog closes, the day is passed to ThemeUtils.onDayRemoved and the inbox reloads
 * from the database. Cancel only closes the dialog.
 */
package com.elderex.days.inbox;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.report.ThemeUtils;

/** Confirmed "删除": the day is deleted and its deletion queued for the sync. */
public class DeleteConfirmListener implements DialogHelper.ConfirmCallback {
    public final inboxActivity.InboxDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;

    public DeleteConfirmListener(inboxActivity.InboxDayAdapter adapter, DialogHelper dialogHelper, day day) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        ThemeUtils.onDayRemoved(day);
        // Runs after onDayRemoved, so the reload reads the database as that call left it.
        adapter.activity.refresh();
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
