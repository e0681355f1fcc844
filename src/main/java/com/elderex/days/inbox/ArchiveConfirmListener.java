/*
 * On confirm the dialog closes and the day's status becomes "normal" with its sync flag set. The
 * row is then saved by id and uploaded in the background. Finally the inbox reloads and a
 * "MainActivity" broadcast with action 4 goes out. Cancel only closes the dialog.
 */
package com.elderex.days.inbox;

import android.content.Intent;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/** Confirmed "移出归纳箱": the day goes back to the main list. */
public class ArchiveConfirmListener implements DialogHelper.ConfirmCallback {
    public final inboxActivity.InboxDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;

    public ArchiveConfirmListener(inboxActivity.InboxDayAdapter adapter, DialogHelper dialogHelper, day day) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        day.setStatus("normal");
        day.setNeed_sycn(1);
        // Saved before refresh, so the refresh query for status inbox leaves this day out.
        day.update(day.getId());
        SyncUtils.uploadDaysInBackground();
        adapter.activity.refresh();
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", 4);
        adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
