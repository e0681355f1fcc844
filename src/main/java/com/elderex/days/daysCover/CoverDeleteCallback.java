package com.elderex.days.daysCover;

import com.elderex.days.database.pic_cover;

import java.io.File;

import app.common.DialogHelper;
import app.ui2.UiHelper;

/**
 * Deletes a local cover after the user confirms: the list entry, the file, the database row and
 * the shared UiHelper.items entry.
 */
public class CoverDeleteCallback implements DialogHelper.ConfirmCallback {
    public final   CoverDownloadFragment.CoverAdapter adapter;

    public final    DialogHelper dialog;

    public final    int position;

    public final   pic_cover cover;

    public CoverDeleteCallback(CoverDownloadFragment.CoverAdapter this$1, DialogHelper dialog, int position, pic_cover cover) {
        this.adapter = this$1;
        this.dialog = dialog;
        this.position = position;
        this.cover = cover;
    }

    @Override // app.common.DialogHelper.ConfirmCallback
    public void cancel() {
        dialog.dialog.dismiss();
    }

    @Override // app.common.DialogHelper.ConfirmCallback
    public void onConfirm() {
        this.dialog.dialog.dismiss();
        // The cover's present position: an earlier delete may have moved it since it was bound.
        int position = this.adapter.fragment.covers.indexOf(this.cover);
        this.adapter.fragment.covers.remove(position);
        // Heights are read by position too, so they shift with the covers.
        this.adapter.fragment.heights.remove(position);
        this.adapter.notifyItemRemoved(position);
        // Items after the removed one shift down and are rebound, so their tags and listeners pick
        // up the new positions.
        this.adapter.notifyItemRangeChanged(position, this.adapter.fragment.covers.size());
        // The file and row are deleted after the list update, so the list changes even if the file
        // delete returns false.
        new File(this.cover.getLocalUrl()).delete();
        this.cover.delete();
        UiHelper.items.remove(this.cover);
    }
}
