/*
 * Carries out a confirmed delete of the day at activity.position in DayListActivity. It first
 * restores a flipped layout and turns off the auto-creation switch that matches the day's create
 * method. It then hands the day to a background TaskRunnable (code 16) and to ThemeUtils, removes
 * it from the pager list, and broadcasts action 4 to MainActivity and searchActivity. If the list
 * is now empty the activity closes; otherwise the counter is refreshed and the current page is
 * shown again after 200 ms.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import app.callbacks.TaskRunnable;

import app.report.ThemeUtils;

import app.common.DialogHelper;

// 删除回调类
public class DeleteDayCallback implements DialogHelper.ConfirmCallback {
    
    public final DayListActivity activity;
    public final DialogHelper dialog;
    
    public DeleteDayCallback(DayListActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onConfirm() {
        // 布局已切换时先切换回来
        if (activity.layoutFlipped) {
            activity.changeLayout(null);
        }
        
        dialog.dialog.dismiss();
        // Fetched before the removal below, because the worker thread and ThemeUtils still need
        // the object after it leaves the list.
        day day = activity.days.get(activity.position);
        
        // 按创建方式关闭对应的开关
        if (day.getCreateMethod() != 0) {
            switch (activity.day.getCreateMethod()) {
                case 3: MMKV.defaultMMKV().encode("switch_day", false); break;
                case 4: MMKV.defaultMMKV().encode("switch_week", false); break;
                case 5: MMKV.defaultMMKV().encode("switch_month", false); break;
                case 6: MMKV.defaultMMKV().encode("switch_year", false); break;
            }
        }
        
        // 后台处理被删除的日子
        new Thread(new TaskRunnable(this, day, 16)).start();
        ThemeUtils.onDayRemoved(day);
        
        // 从列表移除
        activity.days.remove(activity.position);
        activity.adapter.notifyItemRemoved(activity.position);
        // Rebinds the rows from the removed index onward so the later pages get their shifted
        // positions.
        activity.adapter.notifyItemRangeChanged(activity.position, activity.days.size());
        
        // 发送广播
        Intent intent4 = new Intent();
        intent4.putExtra("box", activity.currentBox);
        intent4.putExtra("action", 4);
        intent4.setAction("MainActivity");
        activity.sendBroadcast(intent4);
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("searchActivity");
        activity.sendBroadcast(intent);

        // Nothing is left to page through, so the screen closes instead of refreshing.
        if (activity.days.isEmpty()) {
            activity.finish();
        } else {
            activity.updateCounter();
            Runnable taskRunnable = activity::showCurrentPage;
            // showCurrentPage runs on the activity's handler 200 ms after this callback returns.
            activity.handler.postDelayed(taskRunnable, 200);
        }
    }
    
    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
