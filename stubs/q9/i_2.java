/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: turns the folder title's arrow, just given its new drawable (up:
 * list shown), half a turn from where the old one pointed to where the new one points.
 */
package q9;

import android.view.View;

public final class i_2 {
    public static void h(View arrow, boolean up) {
        arrow.setRotation(up ? -180f : 180f);
        arrow.animate().rotation(0f).setDuration(200).start();
    }
}
