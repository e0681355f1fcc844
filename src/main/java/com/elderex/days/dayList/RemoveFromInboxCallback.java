/*
 * After confirmation, moves the day shown in DayListActivity into the inbox. The day is dropped
 * from the pager list, its status is set to "inbox" and saved, and days are queued for upload. The
 * adapter is notified at the view pager's current item, and the same action 4 broadcasts used for
 * a delete go to MainActivity and searchActivity. As with a delete, an empty list closes the
 * activity; otherwise the counter and the current page are refreshed.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

import app.common.DialogHelper;

import state.AppState;

// 移入收件箱回调
public class RemoveFromInboxCallback implements DialogHelper.ConfirmCallback {
    public final DayListActivity activity;
    public final DialogHelper dialog;
    
    public RemoveFromInboxCallback(DayListActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        activity.days.remove(activity.position);
        // Only the status changes, and the record is saved under its existing id.
        activity.day.setStatus("inbox");
        activity.day.update(activity.day.getId());
        SyncUtils.uploadDaysInBackground();
        
        int position = activity.binding.viewpager.getCurrentItem();
        day day = activity.day;
        
        activity.adapter.notifyItemRemoved(position);
        activity.adapter.notifyItemRangeChanged(position, activity.days.size());
        
        Intent intent4 = new Intent();
        intent4.putExtra("box", activity.currentBox);
        intent4.putExtra("action", 4);
        intent4.setAction("MainActivity");
        activity.sendBroadcast(intent4);
        
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("searchActivity");
        activity.sendBroadcast(intent);

        // With no days left the pager has nothing to show, so the screen closes.
        if (activity.days.isEmpty()) {
            activity.finish();
        } else {
            activity.updateCounter();
            activity.handler.postDelayed(activity::showCurrentPage, 200);
        }
    }
    
    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
