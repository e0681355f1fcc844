/*
 * Brings a record's picture files in line with the album folder named after activity.day under
 * AppState.basePath. A first pass moves to AppState.tempPath each picture from
 * activity.pictureUrls that the record no longer names, that lies in the album folder and that no
 * other record references. After the record is refreshed, a second pass copies or moves into the
 * folder each picture lying outside it and builds activity.pendingPictures from the in-folder
 * paths. The record then takes that list, and dismissing the dialog and saveRecord(false) are
 * posted to activity.handler.
 */
package app.aldenix;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.io.File;

import org.litepal.LitePal;

import app.callbacks.DayUtils;
import state.AppState;
import files.PictureFileHelper;
import utils.FileUtils;

public class PictureCopyThread extends Thread {

    public final AldeNixActivity activity;

    public PictureCopyThread(AldeNixActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        super.run();

        String folder = AppState.basePath + activity.day.getName() + "/";
        File file;

        //检查文件是否存在，如果不存在则创建
        if (!FileUtils.exists(folder)) {
            file = new File(folder);
            file.mkdirs();
        }

        String folder_cache = AppState.tempPath;
        if (!FileUtils.exists(folder_cache)) {
            file = new File(folder_cache);
            file.mkdirs();
        }

        //检查记录中的图片有无需要删除的
        for (String item : activity.pictureUrls) {
            if (item.isEmpty()) {
                continue;
            }
            //如果是不属于的则删除
            if (activity.record.getPicture().contains(new File(item).getName())) {
                continue;
            }
            //不属于本相册
            if (!item.startsWith(folder)) {
                continue;
            }
            // Looks for any other record, by a differing createtime, whose picture column contains
            // this path; a hit means the file is still in use and stays in place.
            boolean search_deleted_from_database = LitePal.where("createtime <> " + activity.record.getCreateTime() + " and picture like ?", "%" + item + "%").findFirst(record_.class) != null;
            //没有被使用，移走
            if (!search_deleted_from_database) {
                PictureFileHelper.moveFile(item, folder_cache);
                PictureFileHelper.scanFiles(activity, new String[]{item, FileUtils.newBuilder(folder_cache).append(new File(item).getName()).toString()});
            }

        }

        //重新刷新
        activity.record.refreshPictures();
        //检查要新添加的图片是否在本文件夹中
        for (String item : activity.record.getPic()) {
            // Every item, whether moved, copied or already in the folder, contributes its
            // in-folder path, the album folder plus its file name, to pendingPictures below.
            String new_filename_str = FileUtils.newBuilder(folder).append(new File(item).getName()).toString();
            if (!item.startsWith(folder)) {

                // The file may be moved only when moving is enabled and at least one of these
                // holds: it lies outside basePath, no other record references it, the album's
                // creation time differs from the day's, or it lies in the temp folder; otherwise
                // it is copied.
                if (DayUtils.isMoveFileEnabled() && (!item.startsWith(AppState.basePath)
                        || LitePal.where("createtime <> " + activity.record.getCreateTime() + " and picture like ?", "%" + item + "%").findFirst(record_.class) == null
                        || activity.albumCreateTime != activity.day.getCreatetime()
                        || item.startsWith(AppState.tempPath))) {

                    boolean search_item_from_db = LitePal.where("createtime <> " + activity.record.getCreateTime() + " and picture like ?", "%" + item + "%").findFirst(record_.class) != null;
                    // When another record still references the file, it is copied instead of
                    // moved, so its in-folder path appended below exists.
                    if (!search_item_from_db) {
                        //移动到本地
                        PictureFileHelper.moveFile(item, folder);
                        PictureFileHelper.scanFile(activity, item);
                        PictureFileHelper.scanFile(activity, FileUtils.newBuilder(folder).append(new File(item).getName()).toString());
                    } else {
                        //复制到本地
                        PictureFileHelper.copyFile(item, folder);
                        PictureFileHelper.scanFile(activity, FileUtils.newBuilder(folder).append(new File(item).getName()).toString());
                    }

                } else {
                    //复制到本地
                    PictureFileHelper.copyFile(item, folder);
                    PictureFileHelper.scanFile(activity, item);
                    PictureFileHelper.scanFile(activity, FileUtils.newBuilder(folder).append(new File(item).getName()).toString());
                }
            }

            activity.pendingPictures = FileUtils.concat(new StringBuilder(), activity.pendingPictures, "分割线", new_filename_str);
        }

        // The separator string used to build pendingPictures is the one split on here, so each
        // in-folder path is scanned.
        PictureFileHelper.scanFiles(activity, activity.pendingPictures.split("分割线"));
        activity.record.setPicture(activity.pendingPictures);
        activity.record.refreshPicPath();
        // Dismissing the progress dialog and saving go through activity.handler, after the record
        // already holds the new picture list.
        activity.handler.post(() -> {
            activity.dialogHelper.progressDialog.dismiss();
            activity.saveRecord(false);
        });

    }
}
