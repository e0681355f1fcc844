/*
 * Background thread that places AldeNixActivity_shortcut's chosen pictures in the album folder
 * under AppState.basePath. Each item in items whose num is not 10000 is either moved or copied
 * into the folder. Its target path is appended to uploadText, uploadIndex is incremented, and a
 * TaskRunnable2 with code 23 is posted. After the loop, the joined paths are scanned and stored on
 * the record. Then, on the handler's thread, the progress dialog is dismissed and saveRecord(true)
 * is called.
 */
package app.aldenix;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import app.callbacks.TaskRunnable2;
import state.AppState;
import utils.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import files.PictureFileHelper;

public class ShortcutPictureMoveThread extends Thread {
    public final AldeNixActivity_shortcut activity;

    public ShortcutPictureMoveThread(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void run() {
        super.run();

        // The trailing slash makes the startsWith check below match only files directly inside
        // this album's folder.
        String albumFolder = AppState.basePath + this.activity.album.getName() + "/";
        //创建目标目录
        if (!FileUtils.exists(albumFolder)) {
            new File(albumFolder).mkdirs();
        }
        List<LocalMedia> localMedia2 = this.activity.items;
        for (LocalMedia localMedia : localMedia2) {
            // Items whose num is 10000 are skipped entirely. They add no path and do not advance
            // uploadIndex.
            if (localMedia.num != 10000) {
                String source = localMedia.path;
                String path = FileUtils.joinPath(albumFolder, new File(source).getName());
                // A file already in the album folder is neither moved nor copied, but its path is
                // still recorded below.
                if (!source.startsWith(albumFolder)) {
                    // With DayUtils.isMoveFileEnabled() true and the source outside basePath,
                    // unused by other records, or under tempPath, the file is moved; otherwise it
                    // is copied.
                    if (DayUtils.isMoveFileEnabled() && (!source.startsWith(AppState.basePath) || LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + source + "%").findFirst(record_.class) == null || source.startsWith(AppState.tempPath))) {
                        // More than one record whose picture text contains the path means the file
                        // is shared, so it is not moved.
                        if (LitePal.where("picture like ?", "%" + source + "%").find(record_.class).size() <= 1) {
                            PictureFileHelper.moveFile(source, albumFolder);
                            // Both the old and the new path are scanned after a move.
                            PictureFileHelper.scanFile(this.activity, source);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                        } else {
                            PictureFileHelper.copyFile(source, albumFolder);
                            PictureFileHelper.scanFile(this.activity, source);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                        }
                    } else {
                        PictureFileHelper.copyFile(source, albumFolder);
                        PictureFileHelper.scanFile(this.activity, source);
                        PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                    }
                }
                // uploadIndex counts placed items. The task is posted once per placed item, on the
                // handler's thread.
                this.activity.uploadText = this.activity.uploadText + "分割线" + path;
                this.activity.uploadIndex++;
                this.activity.handler.post(new TaskRunnable2(this, 23));
            }
        }
        //处理"分割线"-------------------------------------------------------
        if (this.activity.uploadText.startsWith("分割线")) {
            this.activity.uploadText = this.activity.uploadText.substring("分割线".length());
        }

        PictureFileHelper.scanFiles(this.activity,this.activity.uploadText.split("分割线"));
        this.activity.record.setPicture(this.activity.uploadText);
        this.activity.record.refreshPicPath();
        // Saving is posted only after setPicture and refreshPicPath have run on this thread.
        this.activity.handler.post(() -> {
            this.activity.dialogHelper.progressDialog.dismiss();
            this.activity.saveRecord(true);
        });

    }


}
