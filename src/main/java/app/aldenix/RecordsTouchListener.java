/*
 * Touch listener that calls hideKeyboard on the post activity or the shortcut activity, chosen by
 * type, on every touch of the view it is attached to.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public final class RecordsTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object activity;

    /**
     * Type 0 expects a AldeNixActivity; any other type expects a AldeNixActivity_shortcut.
     * A mismatch throws ClassCastException on the first touch.
     */
    public RecordsTouchListener(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any type other than 0 goes to the shortcut branch, so type 1 and type 5 behave the same.
        switch (type) {
            case 0: {
                AldeNixActivity postActivity = (AldeNixActivity) activity;
                int noValue = AldeNixActivity.noValue;
                postActivity.hideKeyboard();
                break;
            }
            default: {
                AldeNixActivity_shortcut shortcutActivity = (AldeNixActivity_shortcut) activity;
                int noValue = AldeNixActivity_shortcut.noValue;
                shortcutActivity.hideKeyboard();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still receive it.
        return false;
    }
}
