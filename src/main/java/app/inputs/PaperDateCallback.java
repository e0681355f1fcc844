package app.inputs;

import com.elderex.days.share.PaperCalendarFragment;

import app.common.DialogHelper;

/**
 * Custom day text of the paper calendar card: the entered text replaces the big day count, whose
 * size then follows the new text.
 */
public final class PaperDateCallback implements DialogHelper.InputCallback {
    public final PaperCalendarFragment fragment;
    public final DialogHelper dialog;

    public PaperDateCallback(PaperCalendarFragment fragment, DialogHelper dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onInput(String input) {
        fragment.binding.day.setText(input);
        fragment.updateDateTextSize();
        dialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
