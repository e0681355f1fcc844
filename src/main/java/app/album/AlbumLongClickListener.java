/*
 * Long-pressing the album button gives haptic feedback and toggles the album panel, using the
 * activity's albumOpen flag to pick openAlbum or closeAlbum. While the stored showAlbumTips flag
 * is still true (its default), the flag is cleared and MainDelayedRunnable mode 2 is posted to
 * refresh the activity after 300 ms, so this happens once.
 */
package app.album;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

public final class AlbumLongClickListener implements View.OnLongClickListener {

    public final MainActivity activity;

    public AlbumLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        MainActivity activity = this.activity;
        activity.binding.albumButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        if (MMKV.defaultMMKV().decodeBool("showAlbumTips", true)) {
            MMKV.defaultMMKV().encode("showAlbumTips", false);
            activity.handler.postDelayed(new MainDelayedRunnable(activity, 2), 300L);
        }

        if (activity.albumOpen) {
            activity.closeAlbum();
        } else {
            activity.openAlbum();
        }
        // Returning true consumes the long press, so Android does not also deliver a click.
        return true;
    }
}
