package app.callbacks;

import com.elderex.days.main.MainActivity;

import app.ui.DayMenu;
import launcher.ActivityLauncher;

/**
 * Kind 14: result of the member page opened from the main list's sync tip; the list reloads its
 * rows and tips. As a DayMenu listener it carries the dialog that owns the menu (any kind).
 */
public final class DialogCallback implements ActivityLauncher.Callback, DayMenu.MenuListener {
    public final int kind;
    public final Object dialog;

    public DialogCallback(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        if (kind == 14) {
            ((MainActivity.MainDayAdapter) dialog).activity.refresh();
        }
    }
}
