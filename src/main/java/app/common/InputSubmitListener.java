/*
 * Validates a text field when its button is clicked. It shows an error string on the field, or
 * hides the keyboard if asked and passes the text to the submit callback. The one-element boolean
 * arrays are shared with the creator, so flag changes made after construction take effect on the
 * next click.
 */
package app.common;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.daysasd.R;

import java.util.Objects;

import app.report.ByteEncoder;

public final class InputSubmitListener implements View.OnClickListener {
    public final boolean[] isRetyping;

    public final TextInputEditText input;

    public final Context context;

    public final boolean[] shouldHideKeyboard;

    public final DialogHelper.InputCallback submitCallback;

    @Override
    public final void onClick(View view) {
        String s;
        // The retyping flag is checked first, so it blocks submission even when the field holds
        // text.
        if (isRetyping[0]) {
            s = context.getString(R.string.title_reput);
        } else if ("".equals(input.getEditableText().toString())) {
            s = context.getString(R.string.title_input);
        } else {
            if (shouldHideKeyboard[0]) {
                ByteEncoder.hideKeyboard(context);
            }
            DialogHelper.InputCallback callback = submitCallback;
            Editable text = input.getText();
            // The callback is never given null text; a null getText() throws here instead.
            Objects.requireNonNull(text);
            callback.onInput(text.toString());
            return;
        }
        input.setError(s);
    }

    public InputSubmitListener(boolean[] isRetyping, TextInputEditText textInputEditText, Context context, boolean[] shouldHideKeyboard, DialogHelper.InputCallback inputCallback) {
        this.isRetyping = isRetyping;
        this.input = textInputEditText;
        this.context = context;
        this.shouldHideKeyboard = shouldHideKeyboard;
        this.submitCallback = inputCallback;
    }
}
