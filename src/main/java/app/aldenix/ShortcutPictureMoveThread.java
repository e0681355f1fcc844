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

/**
 * Shortcut-screen worker that places each picture of activity.items in the album folder and saves
 * the joined target paths on activity.record.
 */
public class ShortcutPictureMoveThread extends Thread {
    public final AldeNixActivity_shortcut activity;

    public ShortcutPictureMoveThread(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void run() {
        super.run();

        String path2 = AppState.basePath + this.activity.album.getName() + "/";
        //创建目标目录
        if (!FileUtils.exists(path2)) {
            new File(path2).mkdirs();
        }
        List<LocalMedia> localMedia2 = this.activity.items;
        for (LocalMedia localMedia : localMedia2) {
            // Items whose o equals 10000 get no file work, add no path and take no progress step.
            if (localMedia.num != 10000) {
                String str = localMedia.path;
                String path = FileUtils.joinPath(path2, new File(str).getName());
                if (!str.startsWith(path2)) {
                    // With DayUtils.isMoveFileEnabled() true and the source outside basePath,
                    // unused by other records, or under tempPath, the file is moved; otherwise it
                    // is copied.
                    if (DayUtils.isMoveFileEnabled() && (!str.startsWith(AppState.basePath) || LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + str + "%").findFirst(record_.class) == null || str.startsWith(AppState.tempPath))) {
                        // More than one record whose picture text contains the path means the file
                        // is shared, so it is not moved.
                        if (LitePal.where("picture like ?", "%" + str + "%").find(record_.class).size() <= 1) {
                            PictureFileHelper.moveFile(str, path2);
                            PictureFileHelper.scanFile(this.activity, str);
                            AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
                            PictureFileHelper.scanFile(aldeNixActivity_shortcut, new StringBuilder(path2).append(new File(str).getName()).toString());
                        } else {
                            PictureFileHelper.copyFile(str, path2);
                            PictureFileHelper.scanFile(this.activity, str);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(path2).append(new File(str).getName()).toString());
                        }
                    } else {
                        PictureFileHelper.copyFile(str, path2);
                        PictureFileHelper.scanFile(this.activity, str);
                        AldeNixActivity_shortcut aldeNixActivity_shortcut3 = this.activity;
                        PictureFileHelper.scanFile(aldeNixActivity_shortcut3, new StringBuilder(path2).append(new File(str).getName()).toString());
                    }
                }
                this.activity.uploadText = this.activity.uploadText + "分割线" + path;
                AldeNixActivity_shortcut aldeNixActivity_shortcut22 = this.activity;
                aldeNixActivity_shortcut22.uploadIndex++;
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
        this.activity.handler.post(() -> {
            this.activity.dialogHelper.progressDialog.dismiss();
            this.activity.saveRecord(true);
        });

    }


}
