/*
 * Handles the keyboard action key for two kinds of field, with kind choosing how ref, first and
 * second are cast. For a label row it saves the new title, broadcasts it and starts
 * LabelTitleSaver, then hides the keyboard if the layout listener saw it open. For the emoji
 * search it clears focus and hides both the keyboard and the given view.
 */
package app.dayevents;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.LabelBroadcaster;
import com.elderex.days.dayControll.LabelTitleSaver;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.emoji.emojiChooseActivity;

import java.util.Objects;

import app.report.ByteEncoder;

/**
 * kind 0 saves a label title on Enter or Done. Any other kind closes the emoji search.
 */
public final class MultiEditorActionListener implements TextView.OnEditorActionListener {
    public final int myKind;
    public final Object ref;
    public final Object first;
    public final Object second;

    public MultiEditorActionListener(Object obj, Object obj2, Object obj3, int i) {
        this.myKind = i;
        this.ref = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int kind = this.myKind;
        if (kind == 0) {
            com.elderex.days.dayControll.editLabelsActivity.LabelAdapter labelAdapter = (com.elderex.days.dayControll.editLabelsActivity.LabelAdapter) this.ref;
            com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder LabelViewHolder = (com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder) this.first;
            box label = (box) this.second;
            Objects.requireNonNull(labelAdapter);
            Log.d("TAG", "setOnEditorActionListener");
            // 66 is KEYCODE_ENTER; the keyboard's Done key (the field's imeOptions) saves the same way.
            if (keyEvent != null && keyEvent.getKeyCode() == 66 || i == EditorInfo.IME_ACTION_DONE) {
                // An empty title is never saved.
                if (LabelViewHolder.title.getText().toString().length() > 0) {
                    Log.d("TAG", "KeyEvent.KEYCODE_ENTER call");
                    // The order is: mark the adapter as editing, store and save the title,
                    // broadcast createtime and title, then start LabelTitleSaver on a new thread.
                    labelAdapter.editing = true;
                    label.setTitle(LabelViewHolder.title.getText().toString());
                    label.save();
                    ((LabelBroadcaster) labelAdapter.labelListener).sendLabelUpdate(label.getCreatetime(), label.getTitle());
                    new LabelTitleSaver(labelAdapter, label, LabelViewHolder).start();
                }
                // keyboardShown is updated by EditLabelLayoutListener on each layout pass.
                if (labelAdapter.keyboardShown) {
                    LabelViewHolder.title.clearFocus();
                    ByteEncoder.hideKeyboard(labelAdapter.context);
                }
                // Returning true consumes the action so no default Enter or Done handling follows;
                // this happens even when the empty title was not saved.
                return true;
            }
        } else {
            emojiChooseActivity emojiChooseactivity = (emojiChooseActivity) this.ref;
            EditText editText = (EditText) this.first;
            View view = (View) this.second;
            int i2 = emojiChooseActivity.requestCode;
            Objects.requireNonNull(emojiChooseactivity);
            // This branch runs for every action or key and always consumes it.
            editText.clearFocus();
            ByteEncoder.hideKeyboard(emojiChooseactivity);
            view.setVisibility(View.INVISIBLE);
            return true;
        }
        // Kind 0 with any other action or key is not consumed, so the field's default handling
        // runs.
        return false;
    }
}
