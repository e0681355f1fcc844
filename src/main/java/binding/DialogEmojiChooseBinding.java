/*
 * Groups the emoji dialog's root with its confirm button, refresh icon, emoji text, inner layout
 * and two titles, all passed in already found. root is private and reached only through getRoot.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of dialog_emoji_choose.xml, the random-emoji dialog; its caller looks the views up.
 */
public final class DialogEmojiChooseBinding {
    private final ConstraintLayout root;
    public final MaterialButton buttonConfirm;
    public final ImageView buttonRefresh;
    public final TextView emoji;
    public final ConstraintLayout newLayout;
    public final TextView title;
    public final TextView titleEmoji;

    public DialogEmojiChooseBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton buttonConfirm,
            @NonNull ImageView buttonRefresh, @NonNull TextView emoji, @NonNull ConstraintLayout newLayout,
            @NonNull TextView title, @NonNull TextView titleEmoji) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.buttonRefresh = buttonRefresh;
        this.emoji = emoji;
        this.newLayout = newLayout;
        this.title = title;
        this.titleEmoji = titleEmoji;
    }

    /**
     * getRoot widens the ConstraintLayout root to View, so callers that need ConstraintLayout
     * methods must cast it.
     */
    @NonNull
    public View getRoot() {
        return root;
    }
}
