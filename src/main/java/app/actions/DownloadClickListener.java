/*
 * One listener class serves two lists, and the constructor used decides which. The first
 * constructor sets CITIZEN to 0 and handles picking a box in a bottom-sheet list. The second sets
 * it to 1 and starts an emoji download. The fields are typed Object and cast back in onClick
 * according to CITIZEN, so what each field holds depends on the constructor. Box mode moves the
 * check mark and records the new selection on the dialog. Emoji mode builds a DownloadTask with an
 * EmojiDownloadListener and hands it to the activity's download manager.
 */
package app.actions;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.days.database.box;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.EmojiDownloadListener;

import state.AppState;
import download.DownloadTask;
import core.error.CoreRuntimeException;
import com.ixuea.android.downloader.callback.DownloadManager;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Holds the box view holder in mode 0 and the emoji item in mode 1.
     */
    public final Object extra;
    /**
     * Holds the box in mode 0 and the emoji view holder in mode 1.
     */
    public final Object ARCHIVE_FILE;
    /**
     * Holds the adapter in both modes.
     */
    public final Object NEWS;
    /**
     * Adapter position of the clicked row in both modes.
     */
    public final int COMPANY_NAME;
    public final int CITIZEN;

    public DownloadClickListener(com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter email, box type, int params, com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter.BoxViewHolder title) {
        this.CITIZEN = 0;
        this.NEWS = email;
        this.ARCHIVE_FILE = type;
        this.COMPANY_NAME = params;
        this.extra = title;
    }

    /**
     * The parameter order differs from the first constructor: the holder goes into ARCHIVE_FILE
     * and the item into extra.
     */
    public DownloadClickListener(DiyEmojiDownloadActivity.EmojiAdapter email, DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder news, DiyEmojiDownloadActivity.EmojiItem item, int citizen) {
        this.CITIZEN = 1;
        this.NEWS = email;
        this.ARCHIVE_FILE = news;
        this.extra = item;
        this.COMPANY_NAME = citizen;
    }

    @Override
    public final void onClick(View v) {
        switch (this.CITIZEN) {
            case 0:
                com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter adapter = (com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter) this.NEWS;
                box item = (box) this.ARCHIVE_FILE;
                int pos = COMPANY_NAME;
                com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter.BoxViewHolder holder = (com.elderex.days.dialog.setTypeBottomDialog.BoxAdapter.BoxViewHolder) this.extra;
                // The selection is keyed by creation time, so clicking the box that is already
                // selected changes nothing.
                if (adapter.outer.selectedTime == item.getCreatetime()) {
                    return;
                }
                // The new box is checked and the old one at selectedPosition is unchecked and
                // rebound. The new row is restyled directly through its holder below instead of
                // being rebound.
                item.setChecked(1);
                adapter.outer.boxes.get(adapter.outer.selectedPosition).setChecked(0);
                adapter.notifyItemChanged(adapter.outer.selectedPosition);
                // selectedPosition must move to the new row only after the old row has been
                // cleared and notified.
                adapter.outer.selectedPosition = pos;
                ((ImageView) holder.binding.folderIcon).setImageDrawable(adapter.folderIcon);
                ((TextView) holder.binding.title).setTextColor(adapter.outer.textColor);
                ((TextView) holder.binding.title).setTypeface(Typeface.DEFAULT_BOLD);
                // Fades the done icon from alpha 0 to 1 over 300 ms. The icon is made visible
                // right after the animation starts.
                ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) holder.binding.doneIcon, "alpha", 0, 1);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                holder.binding.doneIcon.setVisibility(View.VISIBLE);
                adapter.outer.selectedTime = item.getCreatetime();
                // The add button is enabled only when the pick differs from initialId. For
                // example, with initialId 5, choosing the box whose creation time is 5 disables it
                // again.
                adapter.outer.addButton.setEnabled(adapter.outer.selectedTime != adapter.outer.initialId);
                adapter.outer.selectedTitle = item.getTitle();
                break;
            default:
                DiyEmojiDownloadActivity.EmojiAdapter adapter2 = (DiyEmojiDownloadActivity.EmojiAdapter) this.NEWS;
                DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder holder2 = (DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder) this.ARCHIVE_FILE;
                DiyEmojiDownloadActivity.EmojiItem item1 = (DiyEmojiDownloadActivity.EmojiItem) this.extra;
                int pos2 = COMPANY_NAME;
                //开始下载
                holder2.binding.button.setVisibility(View.GONE);
                holder2.binding.size.setText("下载中");
                // The emoji directory and its parents are created if they are missing, before the
                // task is queued.
                File dir = new File(AppState.emojiDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String url = item1.url;
                String path = item1.filePath;
                DownloadTask downloadTask = new DownloadTask();
                // An empty or null url or path throws CoreRuntimeException with code 0 or 1. By then the
                // download button is already hidden and the status reads as downloading.
                if (TextUtils.isEmpty(url)) {
                    throw new CoreRuntimeException(0, "uri cannot be null.");
                }
                downloadTask.url = url;
                if (TextUtils.isEmpty(path)) {
                    throw new CoreRuntimeException(1, "path cannot be null.");
                }
                downloadTask.savePath = path;
                System.currentTimeMillis();
                // The condition is always false, so the file name is always the url.
                downloadTask.fileName = !TextUtils.isEmpty(null) ? null : url;

                // The listener gets the same adapter, holder, item and position, so it can reach
                // this row's views and item.
                EmojiDownloadListener downloadListener = new EmojiDownloadListener(adapter2, holder2, item1, pos2);
                downloadTask.listener = downloadListener;
                DownloadManager downloadService = adapter2.activity.downloadService;
                // The task is added to the manager's task list first and then started.
                downloadService.tasks.add(downloadTask);
                downloadService.start(downloadTask);
                break;
        }


    }
}
