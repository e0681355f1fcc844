/*
 * Handles the confirm dialog for deleting one timeline record. Cancel only dismisses the dialog.
 * Confirm dismisses it, deletes the record, records its createTime as deleted for sync and reloads
 * the activity's records. When smart manage is on, a background thread then moves the record's
 * pictures that sit in the current album's folder, and that no other record references, into the
 * temp folder, and scans both paths.
 */
package com.elderex.days.galleryCircle;

import com.elderex.days.database.record_;

import app.sync.SyncUtils;

import java.io.File;

import app.callbacks.DayUtils;
import app.callbacks.QueryBuilder;

import app.common.DialogHelper;

import org.litepal.LitePal;

import files.PictureFileHelper;

import utils.FileUtils;

import state.AppState;

public class RecordDeleteListener implements DialogHelper.ConfirmCallback {
    public final record_ record;
    public final DialogHelper dialog;
    public final galleryCircleActivity.TimelineAdapter adapter;

    public RecordDeleteListener(galleryCircleActivity.TimelineAdapter adapter, DialogHelper dialog, record_ record) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.record = record;
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        // The record is deleted before loadRecords so the reloaded list no longer contains it.
        record.delete();
        SyncUtils.addDeletedRecord(String.valueOf(record.getCreateTime()));
        adapter.activity.loadRecords();
        if (DayUtils.isSmartManageEnabled()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Album folder path: the pictures root, then the album name (or 随心记录 when
                    // all records are shown), then "/". Example: root + "Trip" + "/".
                    String album = QueryBuilder.join(new StringBuilder().append(AppState.basePath), adapter.activity.currentAlbum == null ? "随心记录" : adapter.activity.currentAlbum.getName(), "/");
                    if (!FileUtils.exists(album)) {
                        new File(album).mkdirs();
                    }
                    // Moved pictures go to this temp folder rather than being deleted.
                    String albumRecycle = AppState.tempPath;
                    if (!FileUtils.exists(albumRecycle)) {
                        new File(albumRecycle).mkdirs();
                    }
                    // The in-memory record still holds its picture list after the database delete.
                    for (String picture : record.getPic()) {
                        if (!picture.isEmpty()) {
                            // Only pictures stored under the current album's folder are moved;
                            // paths elsewhere are left alone.
                            if (picture.startsWith(album)) {
                                // Only move the picture if no other record still references it
                                record_ otherRecord = LitePal.where("createtime <> ? and picture like ?", String.valueOf(record.getCreateTime()), "%" + picture + "%").findFirst(record_.class);
                                // The match is a substring LIKE, so any other record whose picture
                                // field contains this path keeps the file in place.
                                if (otherRecord == null) {
                                    PictureFileHelper.moveFile(picture, albumRecycle);
                                    PictureFileHelper.scanFiles(adapter.activity, new String[]{picture, FileUtils.newBuilder(albumRecycle).append(new File(picture).getName()).toString()});
                                }
                            }
                        }
                    }
                }
            }.start();
        }
    }
}
