/*
 * Handles a confirm click on a dialog. The dialog is dismissed unless the activity is already
 * finishing. When keepOpen is false, the result callback held in PictureSelectionConfig.s1 gets
 * onCancel, if one is set, and then the activity's t() is called. All three fields are fixed at
 * construction, so a given instance always takes the same path.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PictureSelectorActivity activity;
    public final e9.b_2 dialog;
    public final boolean keepOpen;

    @Override
    public final void onClick(View v) {
        PictureSelectorActivity activity = this.activity;
        Dialog dialog = this.dialog;
        boolean keepOpen = this.keepOpen;

        // 确认按钮事件
        if (!activity.isFinishing()) {
            // Skipped once the activity is finishing; the keepOpen branch below still runs either
            // way.
            dialog.dismiss();
        }

        // 不保持打开时通知回调
        if (!keepOpen) {
            // The callback is read from a static field, so it may be null when none was
            // registered, and the null check only skips onCancel, not the t() call.
            OnResultCallbackListener<LocalMedia> resultCallback = PictureSelectionConfig.s1;
            if (resultCallback != null) {
                resultCallback.onCancel();
            }
            activity.t();
        }
    }

    public ConfirmClickListener(PictureSelectorActivity activity, e9.b_2 dialog, boolean keepOpen) {
        this.activity = activity;
        this.dialog = dialog;
        this.keepOpen = keepOpen;
    }
}
