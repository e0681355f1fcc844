/*
 * Handles the confirm dialog for a tip row: confirming closes the dialog, stores false under the
 * tip's MMKV key and reloads the list. Cancelling only closes the dialog.
 */
package com.elderex.days.main;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import app.common.DialogHelper;

/** Confirmed "隐藏": the tip row is switched off in MMKV and the list refreshed. */
public class HideTipCallback implements DialogHelper.ConfirmCallback {
    public final MainActivity.MainDayAdapter adapter;
    public final day day;
    public final DialogHelper dialog;

    public HideTipCallback(MainActivity.MainDayAdapter adapter, day day, DialogHelper dialog) {
        this.adapter = adapter;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        // loadNotice skips any title whose key is false, so the next tip that is still switched on
        // takes this row's place.
        MMKV.defaultMMKV().encode(MainActivity.tipKey(day.getTitle()), false);
        adapter.activity.refresh();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
