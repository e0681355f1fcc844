/*
 * Confirmation callback for removing one picture path from a record. On confirm it reloads the
 * record, strips the path from its joined picture string, saves it, starts a background upload and
 * reloads the gallery. When smart manage is on, a thread then moves the file to the temp folder,
 * but only if it sits in the album folder and no other record still lists it. Cancel only
 * dismisses the dialog.
 */
package app.gallery;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.io.File;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import app.callbacks.QueryBuilder;
import app.common.DialogHelper;
import files.PictureFileHelper;
import state.AppState;
import utils.FileUtils;
import app.sync.SyncUtils;

public class PictureSaveCallback implements DialogHelper.ConfirmCallback {

    public final galleryCircleActivity activity;
    public final DialogHelper dialogHelper;
    public final record_ record;

    public PictureSaveCallback(galleryCircleActivity galleryCircleActivity, DialogHelper dialogHelper, record_ dayRecord) {
        this.activity = galleryCircleActivity;
        this.dialogHelper = dialogHelper;
        this.record = dayRecord;
    }

    @Override
    public void cancel() {
        this.dialogHelper.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        this.dialogHelper.dialog.dismiss();
        // Reloaded by id so the latest stored picture string is edited; this.record supplies only
        // the single path to remove.
        final record_ latest = LitePal.find(record_.class, this.record.getId());
        // Paths are joined with "分割线". Removing the path together with its separator first avoids
        // leaving a stray separator. The second replace covers the path, with the separator before
        // it, when it is last or stands alone.
        latest.setPicture(latest.getPicture().replace(this.record.getPicture() + "分割线", ""));
        latest.setPicture(latest.getPicture().replace("分割线" + this.record.getPicture(), "").replace(this.record.getPicture(), ""));
        latest.refreshPicPath();
        // A count of 0 equals LitePal's default, which update would skip, so setToDefault makes
        // the zero get saved.
        if (latest.getPic_num() == 0) {
            latest.setToDefault("pic_num");
        }
        if (latest.getVideo_num() == 0) {
            latest.setToDefault("video_num");
        }
        latest.update(latest.getId());
        SyncUtils.uploadRecordsInBackground();
        // The gallery reloads right after the save, before any file move runs.
        this.activity.loadRecords();
        if (DayUtils.isSmartManageEnabled()) {
            new Thread() {
                @Override
                public void run() {
                    File file;
                    File file2;
                    super.run();
                    StringBuilder pathBuilder = new StringBuilder().append(AppState.basePath);
                    galleryCircleActivity galleryActivity = PictureSaveCallback.this.activity;
                    // The folder is basePath plus the current album's name, or a fixed folder name
                    // when there is no album, then "/".
                    String dayDir = QueryBuilder.join(pathBuilder, galleryActivity.currentAlbum == null ? "随心记录" : galleryActivity.currentAlbum.getName(), "/");
                    // Both folders are created if missing; the result of mkdirs is not checked.
                    if (!FileUtils.exists(dayDir)) {
                        file = new File(dayDir);
                        file.mkdirs();
                    }
                    String removedDir = AppState.tempPath;
                    if (!FileUtils.exists(removedDir)) {
                        file2 = new File(removedDir);
                        file2.mkdirs();
                    }
                    String picture = PictureSaveCallback.this.record.getPicture();
                    // only move the file away when no other record still references it
                    if (picture.startsWith(dayDir) && LitePal.where(FileUtils.newBuilder("createtime <> ").append(latest.getCreateTime()).append(" and picture like ?").toString(), "%" + picture + "%").findFirst(record_.class) == null) {
                        PictureFileHelper.moveFile(picture, removedDir);
                        // Both the old and the new path are scanned so the media index drops the
                        // first and adds the second.
                        PictureFileHelper.scanFiles(PictureSaveCallback.this.activity, new String[]{picture, FileUtils.newBuilder(removedDir).append(new File(picture).getName()).toString()});
                    }
                }
            }.start();
        }
    }
}
