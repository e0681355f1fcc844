package app.inputs;

import com.elderex.days.share.WhiteCalendarFragment;

import app.common.DialogHelper;

/**
 * Custom day text of the white calendar card: the entered text replaces the big day count, whose
 * size then follows the new text.
 */
public final class WhiteDateCallback implements DialogHelper.InputCallback {
    public final WhiteCalendarFragment fragment;
    public final DialogHelper dialog;

    public WhiteDateCallback(WhiteCalendarFragment fragment, DialogHelper dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onInput(String input) {
        fragment.binding.day.setText(input);
        fragment.adjustDateTextSize();
        dialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
