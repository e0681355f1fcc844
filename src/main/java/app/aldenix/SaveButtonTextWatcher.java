/*
 * Keeps the post button's enabled state in step with an edited text field and the size of
 * activity.pictures.
 */
package app.aldenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

public class SaveButtonTextWatcher implements TextWatcher {
    public final AldeNixActivity activity;

    public SaveButtonTextWatcher(AldeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (activity.isExistingRecord) {
            // The button is enabled when the text is non-empty or pictures holds other than one
            // entry: empty text with one entry disables it, empty text with two enables it.
            activity.binding.postButton.setEnabled(!charSequence.toString().isEmpty() || activity.pictures.size() != 1);
        } else {
            activity.binding.postButton.setEnabled(!charSequence.toString().isEmpty() || activity.pictures.size() != 1);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
