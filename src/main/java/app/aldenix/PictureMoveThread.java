package app.aldenix;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import app.callbacks.TaskRunnable2;
import com.luck.picture.lib.entity.LocalMedia;
import state.AppState;
import utils.FileUtils;
import files.PictureFileHelper;

/**
 * Worker that places each picture of activity.pictures in the album folder under AppState.basePath
 * and saves the joined target paths on activity.record.
 */
public class PictureMoveThread extends Thread {
    public final AldeNixActivity activity;

    public PictureMoveThread(AldeNixActivity aldeNixActivity) {
        this.activity = aldeNixActivity;
    }

    @Override
    public void run() {
        super.run();

        String path2 = AppState.basePath + this.activity.day.getName() + "/";
        //创建目标目录
        if (!FileUtils.exists(path2)) {
            new File(path2).mkdirs();
        }
        List<LocalMedia> localMedia2 = this.activity.pictures;
        for (LocalMedia localMedia : localMedia2) {
            // Items whose o equals 10000 get no file work, add no path and take no progress step.
            if (localMedia.num != 10000) {
                String str = localMedia.path;
                String path = FileUtils.joinPath(path2, new File(str).getName());
                if (!str.startsWith(path2)) {
                    // With DayUtils.isMoveFileEnabled() true and the source outside basePath,
                    // unused by other records, or under tempPath, the file is moved out of the
                    // source; every other case copies it.
                    if (DayUtils.isMoveFileEnabled() && (!str.startsWith(AppState.basePath) || LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + str + "%").findFirst(record_.class) == null || str.startsWith(AppState.tempPath))) {
                        // The %path% pattern matches any record whose picture text contains the
                        // path; more than one match means the file is shared and it is copied
                        // instead of moved.
                        if (LitePal.where("picture like ?", "%" + str + "%").find(record_.class).size() <= 1) {
                            PictureFileHelper.moveFile(str, path2);
                            PictureFileHelper.scanFile(this.activity, str);
                            AldeNixActivity aldeNixActivity = this.activity;
                            PictureFileHelper.scanFile(aldeNixActivity, new StringBuilder(path2).append(new File(str).getName()).toString());
                        } else {
                            PictureFileHelper.copyFile(str, path2);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(path2).append(new File(str).getName()).toString());
                        }
                    } else {
                        PictureFileHelper.copyFile(str, path2);
                        PictureFileHelper.scanFile(this.activity, str);
                        AldeNixActivity aldeNixActivity3 = this.activity;
                        PictureFileHelper.scanFile(aldeNixActivity3, new StringBuilder(path2).append(new File(str).getName()).toString());
                    }
                }
                this.activity.pendingPictures = this.activity.pendingPictures + "分割线" + path;
                AldeNixActivity aldeNixActivity22 = this.activity;
                aldeNixActivity22.moveProgress++;
                this.activity.handler.post(() -> this.activity.dialogHelper.progressDialog.setProgress(this.activity.moveProgress));
            }
        }
        //处理"分割线"-------------------------------------------------------
        if (this.activity.pendingPictures.startsWith("分割线")) {
            this.activity.pendingPictures = this.activity.pendingPictures.substring("分割线".length());
        }

        PictureFileHelper.scanFiles(this.activity,this.activity.pendingPictures.split("分割线"));
        this.activity.record.setPicture(this.activity.pendingPictures);
        this.activity.record.refreshPicPath();
        this.activity.handler.post(new TaskRunnable2(this, 22));

    }
}
