/*
 * Runs when a preview dialog closes. A pending l0 on the activity's z is dropped and a
 * PostDismissTask carrying the tag is queued 30 ms later. Then the activity's e0 dialog is closed
 * if it is still showing.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.DialogInterface;

import com.luck.picture.lib.PictureSelectorActivity;

public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final String tag;
    public final PictureSelectorActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PictureSelectorActivity activity = this.activity;
        String tag = this.tag;

        // 移除待执行的回调，并延迟 30ms 执行新任务
        activity.z.removeCallbacks(activity.l0);
        // l0 is removed before the new task is queued, so only the delayed PostDismissTask stays
        // scheduled from this path.
        activity.z.postDelayed(new PostDismissTask(activity, tag), 30L);

        // 安全关闭对话框
        try {
            // e0 is read into a local and checked for null and visibility. Any Exception from
            // dismissing it is printed instead of leaving onDismiss.
            Dialog e0 = activity.e0;
            if (e0 != null && e0.isShowing()) {
                activity.e0.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PreviewDismissListener(PictureSelectorActivity activity, String tag) {
        this.activity = activity;

        this.tag = tag;
    }
}
