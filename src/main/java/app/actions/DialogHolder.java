/*
 * Mutable holder for a dialog together with the emoji adapter and the chosen emoji that go with
 * it; all fields start null.
 */
package app.actions;

import android.app.Dialog;

import com.elderex.days.emoji.emojiChooseActivity;

public class DialogHolder {
    public Dialog dialog = null;

    public interface Marker {}
    public emojiChooseActivity.EmojiAdapter adapter;
    /** The emoji the random-emoji dialog shows. */
    public emojiChooseActivity.EmojiChoice emojiChoice;
}
