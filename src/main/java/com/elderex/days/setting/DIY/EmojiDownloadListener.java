/*
 * Updates one list row while its emoji downloads. Progress writes both sizes, formatted by
 * PictureFileHelper.formatSize, into the row's progress text, max first. Completion marks the item
 * downloaded and rebinds the row. An error shows a failure message and makes the retry button
 * visible. Start, pause, resume and cancel do nothing.
 */
package com.elderex.days.setting.DIY;

import android.view.View;

import core.error.CoreRuntimeException;

import download.DownloadListener;

import files.PictureFileHelper;

public class EmojiDownloadListener implements DownloadListener {
    public final DiyEmojiDownloadActivity.EmojiAdapter adapter;
    public final DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder holder;
    public final DiyEmojiDownloadActivity.EmojiItem item;
    public final int position;

    public EmojiDownloadListener(DiyEmojiDownloadActivity.EmojiAdapter emojiAdapter, DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder emojiViewHolder, DiyEmojiDownloadActivity.EmojiItem emojiItem, int i) {
        this.adapter = emojiAdapter;
        this.holder = emojiViewHolder;
        this.item = emojiItem;
        this.position = i;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onProgress(long max, long progress) {
        this.holder.binding.progressText.setText(PictureFileHelper.formatSize(max) + "/" + PictureFileHelper.formatSize(progress));
    }

    @Override
    public void onComplete() {
        // The flag is set before notifyItemChanged so the rebind of this position sees the item as
        // downloaded.
        this.item.downloaded = true;
        this.adapter.notifyItemChanged(this.position);
    }

    @Override
    public void onError(CoreRuntimeException e) {
        this.holder.binding.progressText.setText("下载失败");
        this.holder.binding.retryButton.setVisibility(View.VISIBLE);
        this.holder.binding.retryButton.setText("重试");
    }

    @Override
    public void onResume() {
        // Do nothing
    }

    @Override
    public void onCancel() {
        // Do nothing
    }

    @Override
    public void onPause() {
        // Do nothing
    }
}
