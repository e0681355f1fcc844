/*
 * Touch listener that calls hideKeyboard on an activity chosen by type: the post activity, the
 * shortcut activity, or the shortcut activity owning a PictureAdapter. It never consumes the
 * event.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public final class ShortcutTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object activity;

    /**
     * Type 0 expects a AldeNixActivity, type 1 a AldeNixActivity_shortcut, and any other a
     * AldeNixActivity_shortcut.PictureAdapter whose outer activity is used. A mismatch throws
     * on touch.
     */
    public ShortcutTouchListener(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0: {
                AldeNixActivity postActivity = (AldeNixActivity) activity;
                int noValue = AldeNixActivity.noValue;
                postActivity.hideKeyboard();
                break;
            }
            case 1: {
                AldeNixActivity_shortcut shortcutActivity = (AldeNixActivity_shortcut) activity;
                int noValue = AldeNixActivity_shortcut.noValue;
                shortcutActivity.hideKeyboard();
                break;
            }
            // Every type besides 0 and 1 lands here, and the object must be a PictureAdapter whose
            // outer field holds the activity.
            default: {
                int noValue = AldeNixActivity_shortcut.noValue;
                AldeNixActivity_shortcut adapterActivity = ((AldeNixActivity_shortcut.PictureAdapter) activity).outer;
                adapterActivity.hideKeyboard();
                break;
            }
        }
        // Returning false lets the view's own touch handling and click listeners still receive the
        // event.
        return false;
    }

}
