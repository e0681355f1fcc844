/*
 * Handles the name typed into the create-album dialog. A new album is saved under that name and
 * linked both ways to the day shown in DayListActivity, and both albums and days are queued for
 * upload. The activity's details, its list entry and the adapter row are then refreshed. Two
 * broadcasts go to MainActivity: action 8 with the day's createtime, and action 9 with no extra.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import com.elderex.days.database.album;

import app.sync.SyncUtils;

import app.common.DialogHelper;

// 创建相册回调类
public class CreateAlbumCallback implements DialogHelper.InputCallback {
    
    public final DayListActivity activity;
    public final DialogHelper dialog;
    
    public CreateAlbumCallback(DayListActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onInput(String input) {
        dialog.dialog.dismiss();
        album newAlbum = new album();
        newAlbum.setPicture_cut(activity.day.getPicture_cut());
        // The album's creation timestamp also serves as its key: the day stores it as linkAlbum,
        // and UnlinkAlbumCallback finds the album by it.
        newAlbum.setCreatetime(System.currentTimeMillis());
        newAlbum.setName(input);
        newAlbum.setLinkDay(activity.day.getCreateTime());
        newAlbum.setInfo("空空如也");
        newAlbum.save();
        SyncUtils.uploadAlbumsInBackground();
        
        activity.day.setLinkAlbum(newAlbum.getCreatetime());
        // The day is saved by its id, so the new linkAlbum is written to that row before the days
        // upload is queued.
        activity.day.update(activity.day.getId());
        SyncUtils.uploadDaysInBackground();
        
        activity.updateDetails();
        activity.days.set(activity.position, activity.day);
        activity.adapter.notifyItemChanged(activity.position);
        
        Intent intent4 = new Intent();
        intent4.putExtra("id", activity.day.getCreateTime());
        intent4.putExtra("action", 8);
        intent4.setAction("MainActivity");
        activity.sendBroadcast(intent4);
        Intent intent2 = new Intent();
        intent2.putExtra("action", 9);
        intent2.setAction("MainActivity");
        activity.sendBroadcast(intent2);
    }
    
    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
