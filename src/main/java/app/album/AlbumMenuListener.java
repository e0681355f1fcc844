/*
 * Turns one choice from an album item's menu into the matching album action. The listener keeps
 * the adapter, the album and the adapter position given at construction. onItemChosen maps the
 * chosen label to an index, then runs that index's action. The actions are a delete confirmation,
 * a delayed pin or unpin through the activity handler, a rename dialog, and showing or hiding the
 * album in the phone gallery through the file at getnomediaPath(). The rest organize the album,
 * pick a new cover image, or clear the cover and upload the change.
 */
package app.album;

import android.graphics.Color;
import android.widget.Toast;

import com.elderex.days.database.album;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.AuthorizeCallback;
import com.elderex.days.main.DeleteAlbumCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.PictureSelectCallback;
import com.elderex.days.main.RenameCallback;
import com.elderex.days.main.ShowSuccessCallback;
import com.elderex.daysasd.R;

import app.callbacks2.PictureSelectorBuilder;
import com.luck.picture.lib.PictureSelector;
import permission.PermissionHelper;
import app.common.DialogHelper;
import files.PictureFileHelper;
import app.sync.SyncUtils;
import app.report.ThemeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AlbumMenuListener implements com.elderex.days.dialog.OnChooseListener {
    /**
     * Adapter position of the album's row; rename, cover picking and cover removal use it to
     * address the same row.
     */
    public final int position;
    public final album album;
    public final MainActivity.AlbumAdapter host;

    @Override
    public final void onItemChosen(int index, String chosen) {
        MainActivity.AlbumAdapter adapter = host;
        album album = this.album;
        int position = this.position;
        // Only the adapter and the chosen label are checked here; the album is used unchecked in
        // most branches.
        Objects.requireNonNull(adapter);
        Objects.requireNonNull(chosen);
        int delay;
        // The first switch turns the label into an index, and the second switch acts on that
        // index. For example, "重命名" gives 2 and opens the rename dialog.
        switch (chosen) {
            case "删除夕拾本": {
                delay = 0;
                break;
            }
            case "置顶": {
                delay = 1;
                break;
            }
            case "重命名": {
                delay = 2;
                break;
            }
            case "在手机相册显示": {
                delay = 3;
                break;
            }
            case "在手机相册隐藏": {
                delay = 4;
                break;
            }
            case "取消置顶": {
                delay = 5;
                break;
            }
            case "整理相册": {
                delay = 6;
                break;
            }
            case "更换封面": {
                delay = 7;
                break;
            }
            case "移除封面": {
                delay = 8;
                break;
            }
            case "设置封面": {
                delay = 9;
                break;
            }
            default: {
                // An unknown label gives -1, which matches no case below, so nothing happens.
                delay = -1;
                break;
            }
        }
        File file;
        switch (delay) {
            case 0: {
                DialogHelper dialog = new DialogHelper();
                dialog.showConfirmDialog(
                        adapter.activity,
                        "提示",
                        "是否删除这个夕拾本?",
                        "删除",
                        "取消",
                        new DeleteAlbumCallback(adapter, album, dialog)
                );
                return;
            }
            case 1: {
                // Pinning is posted 200 ms later on the activity's handler rather than run at
                // once; case 5 unpins the same way with false.
                adapter.activity.handler.postDelayed(() -> adapter.activity.setAlbumTop(album, true), 200L);
                return;
            }
            case 2: {
                // Gathers the name of every album in the activity, including this album's own,
                // skipping null names.
                ArrayList<String> nameList = new ArrayList<>();
                List<album> albums = adapter.activity.albums;
                for (album item : albums) {

                    if (item.getName() != null) {
                        nameList.add(item.getName());

                    }
                }

                DialogHelper dialog = new DialogHelper();

                int themeColor = ThemeUtils.getThemeColor(adapter.activity, R.attr.titleColor, Color.BLACK);
                // The list of existing names goes to the input dialog together with a
                // duplicate-name message; RenameCallback receives the position so it can address
                // this row.
                dialog.showInputDialogWithList(
                        adapter.activity,
                        themeColor,
                        "重命名",
                        album.getName(),
                        "请输入名字",
                        "重命名",
                        "取消",
                        nameList,
                        "名字重复啦",
                        1,
                        new RenameCallback(adapter, album, dialog, position)
                );
                return;
            }
            case 3: {
                file = new File(album.getnomediaPath());
                // Showing means deleting the marker file. delete() returns false both when
                // deletion fails and when no file exists, and both cases fall through to the
                // checks below.
                if (file.delete()) {

                    DialogHelper dialog = new DialogHelper();

                    dialog.showTipsDialog(
                            adapter.activity,
                            "显示成功",
                            "由于Android系统刷新媒体库会有延迟，显示并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢",
                            "确定",
                            new ShowSuccessCallback(adapter, dialog)
                    );


                    // 刷新图库
                    PictureFileHelper.scanFiles(adapter.activity, new String[]{
                            album.getAlbumsPath(),
                            album.getnomediaPath()
                    });
                    return;
                }
                // On failure, a missing all-files permission leads to an authorization prompt,
                // while a granted permission leads to a plain failure toast.
                if (!PermissionHelper.isGranted(adapter.activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    DialogHelper dialog = new DialogHelper();

                    dialog.showTipsDialog(
                            adapter.activity,
                            "提示",
                            "进行相册管理需要存储权限，劳烦您授予权限",
                            "授权",
                            new AuthorizeCallback(adapter, dialog, album)
                    );
                    return;
                }
                Toast.makeText(adapter.activity, "显示夕拾本失败", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {

                boolean result;
                try {
                    file = new File(album.getnomediaPath());
                    // createNewFile() returns false when the marker already exists, so hiding an
                    // already hidden album is reported as a failure, as is an IOException.
                    result = file.createNewFile();
                } catch (IOException exception) {
                    exception.printStackTrace();
                    result = false;
                }
                if (result) {

                    DialogHelper dialog = new DialogHelper();

                    dialog.showTipsDialog(
                            adapter.activity,
                            "隐藏成功",
                            "由于Android系统刷新媒体库会有延迟，隐藏并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢",
                            "确定",
                            new ShowSuccessCallback(adapter, dialog)
                    );
                    PictureFileHelper.scanFiles(adapter.activity, new String[]{
                            album.getAlbumsPath(),
                            album.getnomediaPath()
                    });
                    // 刷新图库
                    PictureFileHelper.scanFiles(adapter.activity, new String[]{
                            album.getAlbumsPath(),
                            album.getnomediaPath()
                    });
                    return;
                }
                // Same fallback as the show branch: ask for the all-files permission if it is
                // missing, otherwise show a failure toast.
                if (!PermissionHelper.isGranted(adapter.activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    DialogHelper dialog = new DialogHelper();

                    dialog.showTipsDialog(
                            adapter.activity,
                            "提示",
                            "进行相册管理需要存储权限，劳烦您授予权限",
                            "授权",
                            new AuthorizeCallback(adapter, dialog, album)
                    );
                    return;
                }
                Toast.makeText(adapter.activity, "隐藏夕拾本失败", Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                adapter.activity.handler.postDelayed(() -> adapter.activity.setAlbumTop(album, false), 200L);
                return;
            }
            case 6: {
                // Organizing is delegated to the adapter with no further checks here.
                adapter.organizeAlbum(album);
                return;
            }
            case 7:
            // Changing and setting the cover share one path, a picker limited to one selection.
            case 9: {
                // Single-image picker for the cover; the result callback gets the album.
                PictureSelectorBuilder pictureBuilder = new PictureSelectorBuilder(PictureSelector.create(adapter.activity), 1);
                pictureBuilder.config.selectionMode = 1;
                pictureBuilder.config.maxSelectNum = 1;
                pictureBuilder.forResult(new PictureSelectCallback(adapter, position, album));
                return;
            }
            case 8: {
                // Removing the cover blanks the cut picture, the cover and the cut name, with
                // empty strings rather than null.
                album.setPicture_cut("");
                album.setCover_album("");
                // The sync flag is set before update(getId()) so the saved album carries it when
                // the background upload runs.
                album.setNeed_sycn(1);
                album.refreshCoverAndPicNum();

                album.setCut_name("");

                album.update(album.getId());


                // 上传同步
                SyncUtils.uploadAlbumsInBackground();

                // 刷新数据
                adapter.notifyItemChanged(position);

                return;
            }
        }
    }

    /**
     * The position must match the album's row at the time the menu opens, because no later call
     * rechecks it.
     */
    public AlbumMenuListener(MainActivity.AlbumAdapter adapter, album album, int position) {
        host = adapter;
        this.album = album;
        this.position = position;
    }
}
