/*
 * TextWatcher that turns the post button of AldeNixActivity_shortcut on or off as the text
 * changes. The button is disabled only while the text is empty and items holds exactly one entry.
 * Otherwise it is enabled.
 */
package app.aldenix;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public class ButtonEnableWatcher implements TextWatcher {
    public final AldeNixActivity_shortcut activity;

    public ButtonEnableWatcher(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Button button;
        boolean enabled;
        // Both isEditing branches apply the same rule. For example, if the user clears the text
        // while items has size 1, the button is disabled; with size 2 it stays enabled even when
        // the text is empty.
        if (this.activity.isEditing) {
            button = this.activity.binding.postButton;
            if (charSequence.toString().isEmpty() && this.activity.items.size() == 1) {
                enabled = false;
            } else {
                enabled = true;
            }
        } else {
            button = this.activity.binding.postButton;
            if (charSequence.toString().isEmpty() && this.activity.items.size() == 1) {
                enabled = false;
            } else {
                enabled = true;
            }
        }
        button.setEnabled(enabled);
    }
}
