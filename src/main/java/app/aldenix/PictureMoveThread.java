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

        String albumFolder = AppState.basePath + this.activity.day.getName() + "/";
        //创建目标目录
        if (!FileUtils.exists(albumFolder)) {
            new File(albumFolder).mkdirs();
        }
        List<LocalMedia> localMedia2 = this.activity.pictures;
        for (LocalMedia localMedia : localMedia2) {
            // Items whose o equals 10000 get no file work, add no path and take no progress step.
            if (localMedia.num != 10000) {
                String source = localMedia.path;
                String path = FileUtils.joinPath(albumFolder, new File(source).getName());
                if (!source.startsWith(albumFolder)) {
                    // With DayUtils.isMoveFileEnabled() true and the source outside basePath,
                    // unused by other records, or under tempPath, the file is moved out of the
                    // source; every other case copies it.
                    if (DayUtils.isMoveFileEnabled() && (!source.startsWith(AppState.basePath) || LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + source + "%").findFirst(record_.class) == null || source.startsWith(AppState.tempPath))) {
                        // The %path% pattern matches any record whose picture text contains the
                        // path; more than one match means the file is shared and it is copied
                        // instead of moved.
                        if (LitePal.where("picture like ?", "%" + source + "%").find(record_.class).size() <= 1) {
                            PictureFileHelper.moveFile(source, albumFolder);
                            PictureFileHelper.scanFile(this.activity, source);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                        } else {
                            PictureFileHelper.copyFile(source, albumFolder);
                            PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                        }
                    } else {
                        PictureFileHelper.copyFile(source, albumFolder);
                        PictureFileHelper.scanFile(this.activity, source);
                        PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                    }
                }
                this.activity.pendingPictures = this.activity.pendingPictures + "分割线" + path;
                this.activity.moveProgress++;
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
