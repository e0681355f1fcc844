/*
 * Background thread that places an edited record's pictures into its album folder before the
 * record is saved. It first copies pictures to tempPath if they sit in the album folder, are no
 * longer named in the record's picture text, and are referenced by no other record. Then it
 * refreshes the record's picture list and moves or copies each picture into the folder. Each
 * target path is appended to uploadText, which is stored on the record. Finally, on the handler's
 * thread, it dismisses the progress dialog and calls saveRecord(false).
 */
package app.aldenix;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.io.File;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import state.AppState;
import utils.FileUtils;
import files.PictureFileHelper;

public class PictureSyncThread extends Thread {
    public final AldeNixActivity_shortcut activity;

    public PictureSyncThread(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void run() {
        super.run();

        // The trailing slash keeps the startsWith checks exact. For album "Trip", a file under
        // basePath + "Trip2/" does not match basePath + "Trip/".
        String albumFolder = AppState.basePath + this.activity.album.getName() + "/";
        //创建目标目录
        if (!FileUtils.exists(albumFolder)) {
            new File(albumFolder).mkdirs();
        }
        // The temp folder must exist before the copy loop below writes into it.
        String tempPath = AppState.tempPath;
        if (!FileUtils.exists(tempPath)) {
            new File(tempPath).mkdirs();
        }
        //如果是的话复制一份temp ----------------------------------------
        for (String source : this.activity.picPaths) {
            // As an example, album/a.jpg qualifies when the record's picture text no longer
            // contains "a.jpg" and no record with another createtime has the path. It is copied to
            // tempPath/a.jpg, and both paths are scanned.
            if (!source.isEmpty() && !this.activity.record.getPicture().contains(new File(source).getName()) && source.startsWith(albumFolder)
                    && LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + source + "%").findFirst(record_.class) == null) {
                PictureFileHelper.copyFile(source, tempPath);
                PictureFileHelper.scanFiles(this.activity,new String[]{source, new StringBuilder(tempPath).append(new File(source).getName()).toString()});
            }
        }
        //刷新pics
        this.activity.record.refreshPictures();
        //移动文件
        for (String source : this.activity.record.getPic()) {
            // The target path is computed for every picture, including ones already in the folder.
            String picture2 = new StringBuilder(albumFolder).append(new File(source).getName()).toString();
            // Pictures already under albumFolder are left where they are, but their path is still
            // added to uploadText below.
            if (!source.startsWith(albumFolder)) {
                // The move branch is also taken when albumCreateTime differs from
                // album.getCreatetime(); every other case copies the file.
                if (DayUtils.isMoveFileEnabled() && ( !source.startsWith(AppState.basePath)
                        || LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + source + "%").findFirst(record_.class) == null
                        || this.activity.albumCreateTime != this.activity.album.getCreatetime()
                        || source.startsWith(AppState.tempPath))) {
                    // The file is moved only when no other record, told apart by createtime,
                    // references the source.
                    if (LitePal.where("createtime <> ? and picture like ?", String.valueOf(this.activity.record.getCreateTime()), "%" + source + "%").findFirst(record_.class) == null) {
                        //不是我们文件夹的，复制过去
                        PictureFileHelper.moveFile(source, albumFolder);
                        PictureFileHelper.scanFile(this.activity, source);
                        PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                    } else {
                        PictureFileHelper.copyFile(source, albumFolder);
                        PictureFileHelper.scanFile(this.activity, source);
                        PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                    }
                }else {
                    PictureFileHelper.copyFile(source, albumFolder);
                    PictureFileHelper.scanFile(this.activity, source);
                    PictureFileHelper.scanFile(this.activity, new StringBuilder(albumFolder).append(new File(source).getName()).toString());
                }
            }
            // Each path is added after a separator. The text is later split on that separator to
            // get the path list back.
            this.activity.uploadText = this.activity.uploadText + "分割线" + picture2;

        }
        PictureFileHelper.scanFiles(this.activity,this.activity.uploadText.split("分割线"));
        this.activity.record.setPicture(this.activity.uploadText);
        this.activity.record.refreshPicPath();
        // Dismissing the dialog and saving run only after the record's picture fields are set
        // above.
        this.activity.handler.post(() -> {
            this.activity.dialogHelper.progressDialog.dismiss();
            this.activity.saveRecord(false);
        });

    }
}
