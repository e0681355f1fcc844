/*
 * Handles the confirm and cancel buttons of the dialog that deletes the picture on screen in
 * galleryPicturesBrowseActivity. On confirm it deletes the current record and drops it from the
 * activity's list. It then removes its path from the parent record's picture string, may start a
 * PictureBackupThread, and saves and syncs the parent. Last, it either closes the browser with a
 * delete result when no pictures remain or reselects the pager's current page.
 */
package gallery;

import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.myViews.NoScrollViewPager;

import app.callbacks.DayUtils;
import app.common.DialogHelper;
import app.sync.SyncUtils;

public class DeletePictureListener implements DialogHelper.ConfirmCallback {
    public final galleryPicturesBrowseActivity activity;
    public final DialogHelper dialog;

    public DeletePictureListener(galleryPicturesBrowseActivity activity, DialogHelper dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        // delete and the sync removal both read records.get(position) before the remove below;
        // moving the remove earlier would act on the next picture instead.
        activity.records.get(activity.position).delete();
        SyncUtils.removeDeletedRecord(String.valueOf(activity.records.get(activity.position).getCreateTime()));
        activity.records.remove(activity.position);
        activity.deleted = true;
        // The first pass drops the path together with the separator after it. The second catches
        // an entry with no separator following, such as the last one, with the one before it.
        activity.record.setPicture(activity.record.getPicture().replace(activity.currentRecord.getPicture()+"分割线", ""));
        activity.record.setPicture(activity.record.getPicture().replace("分割线"+activity.currentRecord.getPicture(), "").replace(activity.currentRecord.getPicture(), ""));
        activity.record.refreshPicPath();
        if (DayUtils.isSmartManageEnabled()) {
            PictureBackupThread backupThread = new PictureBackupThread(activity);
            backupThread.start();
        }
        // A count of 0 goes through setToDefault because LitePal's update skips default-valued
        // fields not named there, so a zero would otherwise not be saved.
        if(activity.record.getPic_num()==0){
            activity.record.setToDefault("pic_num");
        }
        if(activity.record.getVideo_num()==0){
            activity.record.setToDefault("video_num");
        }
        activity.record.update(activity.record.getId());
        SyncUtils.removeDeletedRecord(String.valueOf(activity.record.getCreateTime()));
        SyncUtils.uploadDeletedRecords();
        SyncUtils.uploadRecordsInBackground();
        // With no pictures left, the record's status is set to 0 and saved again before finishing.
        if (activity.records.size() == 0) {
            activity.record.setStatus(0);
            activity.record.update(activity.record.getId());
            SyncUtils.uploadRecordsInBackground();
            activity.resultIntent.putExtra("delete", true);
            activity.finishWithResult();
        } else {
            activity.pagerAdapter.notifyDataSetChanged();
            activity.position=((NoScrollViewPager) activity.binding.viewPager).getCurrentItem();
            activity.selectRecord(activity.position);
        }
        if (activity.isReady) {
            activity.updateCountTitle();
        }
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
