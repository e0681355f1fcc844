/*
 * Touch listener with four roles chosen by type: 0 and 2 call hideKeyboard on the post or shortcut
 * activity, 1 on the post activity owning a PostPictureAdapter, and any other type stores the
 * touch point in a TipPopup. The event is never consumed.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Objects;

import ze.TipPopup;

public final class TouchPositionListener implements View.OnTouchListener {
    public final int type;
    public final Object activity;

    public TouchPositionListener(Object activity, int type) {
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
                int noValue = AldeNixActivity.noValue;
                AldeNixActivity adapterActivity = ((AldeNixActivity.PostPictureAdapter) activity).outer;
                adapterActivity.hideKeyboard();
                break;
            }
            case 2: {
                AldeNixActivity_shortcut shortcutActivity = (AldeNixActivity_shortcut) activity;
                int noValue = AldeNixActivity_shortcut.noValue;
                shortcutActivity.hideKeyboard();
                break;
            }
            // touchX and touchY are set on every touch event, in pixels relative to the touched
            // view and truncated to int; a touch at 12.7, 40.2 stores 12 and 40.
            default: {
                TipPopup popup = (TipPopup) activity;
                Objects.requireNonNull(popup);
                popup.touchX = (int) event.getX();
                popup.touchY = (int) event.getY();
                break;
            }
        }
        return false;
    }
}
