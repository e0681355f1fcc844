/*
 * Static slot for the one dialog that the click listeners dismiss.
 */
package app.actions;

import android.app.Dialog;

public class DialogStore {
    public static Dialog dialog;

    public interface Tag {}

}
