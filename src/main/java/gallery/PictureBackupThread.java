/*
 * Copies the picture being deleted into AppState.tempPath on a background thread, after making
 * sure the album folder and the temp folder exist. The album folder is basePath plus the current
 * album's name, or a fixed default name when there is no album. The copy runs only for a file
 * inside that folder whose path no other record's picture column contains. Both the original and
 * the copied path are then passed to scanFiles.
 */
package gallery;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;

import java.io.File;

import utils.FileUtils;
import files.PictureFileHelper;
import state.AppState;

import org.litepal.LitePal;

public class PictureBackupThread extends Thread {
    public final galleryPicturesBrowseActivity activity;

    public PictureBackupThread(galleryPicturesBrowseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        String path= AppState.basePath+(activity.currentAlbum==null?"随心记录":activity.currentAlbum.getName())+"/";
        if(!FileUtils.exists(path)){
            new File(path).mkdirs();
        }
        String backupPath=AppState.tempPath;
        if(!FileUtils.exists(backupPath)){
            new File(backupPath).mkdirs();
        }
        String picPath=activity.currentRecord.getPicture();
        // A picture outside the album folder is not backed up.
        if(picPath.startsWith(path)){
            // only back up the picture when no other record still uses it
            if(LitePal.where("createtime <> ? and picture like ?", String.valueOf(activity.record.getCreateTime()), "%"+picPath+"%").findFirst(record_.class)==null){
                PictureFileHelper.copyFile(picPath, backupPath);
                PictureFileHelper.scanFiles(activity, new String[]{picPath, FileUtils.newBuilder(backupPath).append(new File(picPath).getName()).toString()});
            }
        }
    }
}
