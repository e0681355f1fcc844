/*
 * Handles the two buttons of a delete-confirmation dialog for one emoji row. Cancel only closes
 * the dialog. Confirm clears the stored selection if that emoji is in use, resets the item's
 * flags, redraws its row, deletes its file and calls DiyEmojiDownloadActivity.broadcastRefresh.
 */
package com.elderex.days.setting.DIY;

import com.tencent.mmkv.MMKV;

import java.io.File;

import app.common.DialogHelper;

public class EmojiDeleteListener implements DialogHelper.ConfirmCallback {
    public final DiyEmojiDownloadActivity.EmojiAdapter adapter;
    public final DialogHelper dialogHelper;
    public final DiyEmojiDownloadActivity.EmojiItem item;
    public final int position;

    public EmojiDeleteListener(DiyEmojiDownloadActivity.EmojiAdapter emojiAdapter, DialogHelper helper, DiyEmojiDownloadActivity.EmojiItem emojiItem, int i) {
        this.adapter = emojiAdapter;
        this.dialogHelper = helper;
        this.item = emojiItem;
        this.position = i;
    }


    @Override
    public void onConfirm() {
        this.dialogHelper.dialog.dismiss();
        
        if (this.item.inUse) {
            this.adapter.activity.selectedIndex = -1;
            MMKV.defaultMMKV().encode("emoji_key_used", "");
            MMKV.defaultMMKV().encode("emoji_path", "");

            DiyEmojiDownloadActivity.broadcastRefresh(this.adapter.activity);
        }
        // The flags change before notifyItemChanged so the rebound row reads the new values. For
        // an in-use item, broadcastRefresh runs twice: once above and once after the file is
        // deleted.
        this.item.inUse = false;
        this.item.downloaded = false;
        this.adapter.notifyItemChanged(this.position);
        new File(this.item.filePath).delete();
        DiyEmojiDownloadActivity.broadcastRefresh(this.adapter.activity);

    }

    @Override
    public void cancel() {
        this.dialogHelper.dialog.dismiss();
    }
}
