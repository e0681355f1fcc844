package listeners;

import android.view.View;

import app.actions.DialogHolder;
import app.callbacks.CallbackAdapter;

/**
 * Confirm button of the random-emoji dialog (kind 3): closes the dialog and hands the drawn emoji
 * to the chooser's listener as a chosen item.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final DialogHolder holder;
    public final CallbackAdapter listener;
    public final int kind;

    public DialogActionListener(DialogHolder holder, CallbackAdapter listener, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.dismiss();
        listener.onItemChosen(kind, holder.emojiChoice.emoji);
    }
}
