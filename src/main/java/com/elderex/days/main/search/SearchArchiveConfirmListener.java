/*
 * Runs when the archive confirmation on a search result is accepted. The dialog closes first, then
 * the day's status becomes inbox with need_sycn set to 1, it is saved, and an upload starts. Last,
 * the search results are rebuilt and a broadcast tells the main screen to refresh.
 */
package com.elderex.days.main.search;

import android.content.Intent;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.sync.SyncUtils;

/** Confirmed "移至归纳箱" on a search result: the day moves to the inbox and the lists refresh. */
public class SearchArchiveConfirmListener implements DialogHelper.ConfirmCallback {
    public final searchActivity.SearchDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;

    public SearchArchiveConfirmListener(searchActivity.SearchDayAdapter adapter, DialogHelper dialogHelper, day day) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        day.setStatus("inbox");
        day.setNeed_sycn(1);
        day.update(day.getId());
        SyncUtils.uploadDaysInBackground();
        searchActivity.updateResults(adapter.activity);
        // Action 4 is the same refresh request the delete confirmation sends.
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", 4);
        adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
