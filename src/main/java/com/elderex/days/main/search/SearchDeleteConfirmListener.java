/*
 * Runs when the delete confirmation on a search result is accepted. The dialog closes and
 * ThemeUtils.onDayRemoved handles the day. The search results are then rebuilt, and a broadcast
 * with action 4 goes to the main screen.
 */
package com.elderex.days.main.search;

import android.content.Intent;

import com.elderex.days.database.day;

import app.common.DialogHelper;
import app.report.ThemeUtils;

/** Confirmed "删除" on a search result: the day is deleted, its deletion queued, the lists refresh. */
public class SearchDeleteConfirmListener implements DialogHelper.ConfirmCallback {
    public final searchActivity.SearchDayAdapter adapter;
    public final DialogHelper dialogHelper;
    public final day day;

    public SearchDeleteConfirmListener(searchActivity.SearchDayAdapter adapter, DialogHelper dialogHelper, day day) {
        this.adapter = adapter;
        this.dialogHelper = dialogHelper;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        // Runs before the results are rebuilt, so the rebuild sees the day already handled.
        ThemeUtils.onDayRemoved(day);
        searchActivity.updateResults(adapter.activity);
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", 4);
        adapter.activity.sendBroadcast(intent);
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
