/*
 * Runs when the user confirms deleting one picture from a record. It reloads the stored record,
 * removes that picture path from its separator-joined picture list, fixes the counts and saves. It
 * then starts a background upload and reloads the gallery. When smart management is on, a worker
 * thread moves the image file into the temp folder. The move happens only if the file lies under
 * the current album's folder and no other record still refers to it. Both the confirm and cancel
 * callbacks dismiss the dialog first.
 */
package app.gallery;

import java.io.File;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import app.common.DialogHelper;
import files.PictureFileHelper;
import state.AppState;
import app.sync.SyncUtils;
import utils.FileUtils;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 图片删除回调处理类
 * 处理确认删除图片后的业务逻辑
 */
public class GalleryDeleteCallback implements DialogHelper.ConfirmCallback {
    public final galleryCircleActivity activity;
    public final DialogHelper dialog;
    public final record_ record;

    public GalleryDeleteCallback(galleryCircleActivity activity, DialogHelper dialog, record_ record) {
        this.activity = activity;
        this.dialog = dialog;
        this.record = record;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        // The passed record's picture is used as the single path to remove. The copy loaded fresh
        // by the same id holds the full list that is edited and saved.
        final record_ dayRecord = LitePal.find(record_.class, record.getId());
        
        // 移除图片路径
        dayRecord.setPicture(
            dayRecord.getPicture().replace(record.getPicture() + "分割线", ""));
        // Removing the path with its trailing separator first avoids leaving a stray separator:
        // for "a分割线b", deleting a leaves "b". A last path has only a separator before it, so it
        // goes in this second pass together with that separator.
        dayRecord.setPicture(
            dayRecord.getPicture().replace("分割线" + record.getPicture(), "").replace(record.getPicture(), ""));
            
        // 更新记录
        dayRecord.refreshPicPath();
        // A zero count is marked with setToDefault because LitePal's update skips fields that hold
        // their type's default value unless they are marked this way. Without it, a count that
        // fell to 0 would not be saved.
        if (dayRecord.getPic_num() == 0) {
            dayRecord.setToDefault("pic_num");
        }
        if (dayRecord.getVideo_num() == 0) {
            dayRecord.setToDefault("video_num");
        }
        dayRecord.update(dayRecord.getId());
        
        // 上传更新
        SyncUtils.uploadRecordsInBackground();
        // The reload runs right after the database update and before any file move, so the list
        // stops showing the picture even while the move is still running.
        activity.loadRecords();

        // 处理图片移动到备份文件夹
        if (DayUtils.isSmartManageEnabled()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The folder is the base path plus the current album's name, or a fixed
                    // default name when no album is selected, always ending in "/".
                    String filePath = AppState.basePath + (activity.currentAlbum == null ? "随心记录" : activity.currentAlbum.getName()) + "/";
                    if (!FileUtils.exists(filePath)) {
                        new File(filePath).mkdirs();
                    }
                    String move_file = AppState.tempPath;
                    if (!FileUtils.exists(move_file)) {
                        new File(move_file).mkdirs();
                    }
                    String file_path2 = record.getPicture();

                    // Only files inside this album folder are moved. A picture stored anywhere
                    // else stays where it is.
                    if (file_path2.startsWith(filePath)) {
                        // Looks for another record, with a different create time, whose picture
                        // list still contains this path. The file is moved, and both its old and
                        // new paths are rescanned, only when no such record exists, so a picture
                        // that is shared is kept.
                        if (LitePal.where("createtime <> ? and picture like ?",
                                String.valueOf(dayRecord.getCreateTime()), "%" + file_path2 + "%")
                                .findFirst(record_.class) == null) {
                            //移动图片
                            PictureFileHelper.moveFile(file_path2, move_file);
                            //媒体库刷新
                            PictureFileHelper.scanFiles(activity, new String[]{file_path2, move_file + new File(file_path2).getName()});
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
