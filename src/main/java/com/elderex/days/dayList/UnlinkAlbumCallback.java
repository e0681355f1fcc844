/*
 * After confirmation, breaks the link between the shown day and its album. The album found by the
 * day's linkAlbum timestamp gets its linkDay cleared, and the day gets its linkAlbum cleared. Each
 * side is saved and queued for upload. The screen is then refreshed, and MainActivity receives the
 * same action 8 and 9 broadcasts that album creation sends.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import com.elderex.days.database.album;

import app.sync.SyncUtils;

import org.litepal.LitePal;

import app.common.DialogHelper;

// 解绑相册回调类
public class UnlinkAlbumCallback implements DialogHelper.ConfirmCallback {
    
    public final DayListActivity activity;
    public final DialogHelper dialog;
    
    public UnlinkAlbumCallback(DayListActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        album album = LitePal.where("createtime=" + activity.day.getLinkAlbum()).findFirst(album.class);
        // If no album matches, for example because it was already deleted, this step is skipped
        // and the day is still unlinked below.
        if (album != null) {
            album.setLinkDay(0L);
            // setToDefault is needed because LitePal's update skips fields that hold their type's
            // default value, so setting 0L alone would leave the old value in the row.
            album.setToDefault("linkDay");
            album.update(album.getId());
            SyncUtils.uploadAlbumsInBackground();
        }
        activity.day.setLinkAlbum(0L);
        // Same LitePal rule as for the album: without this call, the old linkAlbum would stay
        // stored.
        activity.day.setToDefault("linkAlbum");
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
