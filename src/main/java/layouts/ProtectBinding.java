/*
 * Holds the views of the protect screen that its code works with: the root layout, the
 * GestureUnlock view, an icon, two info texts and the lock and close buttons.
 */
package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.gesturelock.GestureUnlock;
import com.google.android.material.button.MaterialButton;

/** View binding of activity_protect. */
public final class ProtectBinding {
    public final ConstraintLayout root;
    public final GestureUnlock myunlock;
    public final ImageView icon;
    public final TextView info;
    public final TextView info2;
    public final MaterialButton lockButton;
    public final MaterialButton closeButton;

    /**
     * The kept views go into final fields as given, so the binding stays tied to these view
     * objects for its whole life.
     */
    public ProtectBinding(ConstraintLayout root, ImageView buttonBack, MaterialButton closeButton, MaterialButton lockButton,
                          ImageView icon, TextView info, TextView info2, LinearLayout linearLayout7,
                          GestureUnlock myunlock, TextView textView74, int variant) {
        this.root = root;
        this.myunlock = myunlock;
        this.icon = icon;
        this.info = info;
        this.info2 = info2;
        this.lockButton = lockButton;
        this.closeButton = closeButton;
    }
}
