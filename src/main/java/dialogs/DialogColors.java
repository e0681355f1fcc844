package dialogs;

import android.graphics.Color;

/** Tint colours of the dialogs of a screen. */
public class DialogColors {

    /** The sync screen's orange, as its scan and delete dialogs use it. */
    public static int getSyncColor() {
        return Color.parseColor("#FDB04E");
    }
}
