/*
 * Click listener for a submit button over a text field. It either marks the field with an error or
 * hands the typed text to an InputCallback. The two flags are one-element arrays, so the code that
 * builds this listener can change them later and each click reads the current value.
 */
package app.common;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.daysasd.R;

import java.util.Objects;

import app.report.ByteEncoder;

public final class InputSubmitCopyListener implements View.OnClickListener {
    public final boolean[] isRetyping;
    public final TextInputEditText input;
    public final Context context;
    public final boolean[] shouldHideKeyboard;
    public final DialogHelper.InputCallback submitCallback;

    public InputSubmitCopyListener(boolean[] isRetyping, TextInputEditText textInputEditText, Context context, boolean[] shouldHideKeyboard, DialogHelper.InputCallback inputCallback) {
        this.isRetyping = isRetyping;
        this.input = textInputEditText;
        this.context = context;
        this.shouldHideKeyboard = shouldHideKeyboard;
        this.submitCallback = inputCallback;
    }

    public final void onClick(View view) {
        String str;
        // Checks run in this order: a set retyping flag wins even over empty text, then empty text
        // is caught, and only then is the text submitted.
        if (this.isRetyping[0]) {
            str = this.context.getString(R.string.title_reput);
        } else if ("".equals(this.input.getEditableText().toString())) {
            str = this.context.getString(R.string.title_input);
        } else {
            if (this.shouldHideKeyboard[0]) {
                ByteEncoder.hideKeyboard(this.context);
            }
            DialogHelper.InputCallback inputCallback = this.submitCallback;
            Editable text = this.input.getText();
            // Fails fast with NullPointerException if getText() returns null, before the callback
            // is reached.
            Objects.requireNonNull(text);
            inputCallback.onInput(text.toString());
            return;
        }
        this.input.setError(str);
    }
}
