/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: turns the folder title's arrow up (list shown) or back down.
 */
package q9;

import android.view.View;

public final class i_2 {
    public static void h(View arrow, boolean up) {
        arrow.animate().rotation(up ? 180f : 0f).setDuration(200).start();
    }
}
